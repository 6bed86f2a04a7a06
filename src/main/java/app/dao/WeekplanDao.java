package app.dao;

import androidx.room.Dao;
import androidx.room.Query;

import pt.fenbevio.grid.data.model.Weekplan;

@Dao
public interface WeekplanDao extends BaseDao<Weekplan>{
    /**
     * Exact match on both bounds, not an overlap test; a week stored with different boundaries is
     * not found, and the result is null.
     */
    @Query("SELECT * FROM Weekplan WHERE startTimestamp = :from AND endTimestamp = :to LIMIT 1")
    Weekplan getByRange(Long from, Long to);

    @Query("DELETE FROM Weekplan")
    void deleteAll();
}
