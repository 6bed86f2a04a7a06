/*
 * Activity storage contract: BaseDao operations plus wiping and listing every row.
 */
package app.dao;

import java.util.List;

import pt.fenbevio.grid.data.model.Activity;

public interface ActivityDao extends BaseDao<Activity>{
    void deleteAll();

    List<Activity> getAll();
}
