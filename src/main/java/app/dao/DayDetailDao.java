/*
 * DayDetail storage contract: BaseDao operations plus a lookup by date and a full wipe.
 */
package app.dao;

import pt.fenbevio.grid.data.model.DayDetail;

public interface DayDetailDao extends BaseDao<DayDetail>{
    DayDetail getByDate(String date);

    void deleteAll();
}
