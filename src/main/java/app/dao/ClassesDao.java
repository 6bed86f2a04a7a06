/*
 * Classes storage contract: BaseDao operations plus timestamp-range reads, status updates and a
 * full wipe.
 */
package app.dao;

import java.util.List;

import pt.fenbevio.grid.data.model.Classes;

public interface ClassesDao extends BaseDao<Classes> {
    List<Classes> getBetween(long from, long to);

    void updateStatus(int status, int id);

    void deleteAll();
}
