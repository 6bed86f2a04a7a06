/*
 * ActivityItem storage contract: BaseDao operations plus reading, wiping and deleting items by
 * activity key.
 */
package app.dao;

import java.util.List;

import pt.fenbevio.grid.data.model.ActivityItem;

public interface ActivityItemDao extends BaseDao<ActivityItem>{
    List<ActivityItem> getByActivity(String activityFk);

    void deleteAll();

    void deleteByActivity(String activityFk);
}
