/*
 * Generic write contract: insert one or many entities, and delete one or many.
 */
package app.dao;

import java.util.List;

public interface BaseDao<T> {
    void insert(T entity);

    void insertAll(List<T> entities);

    void deleteMany(List<T> entities);

    void delete(T entity);
}
