package app.dao;

import androidx.room.Dao;
import androidx.room.Query;

import pt.fenbevio.grid.data.model.Weekplan;

@Dao
public interface WeekplanDao extends BaseDao<Weekplan>{
    /**
     * Containment, not an overlap test: the first plan lying fully inside [from, to], or null.
     */
    @Query("SELECT * FROM Weekplan WHERE fkInicio >= :from AND fkFim <= :to LIMIT 1")
    Weekplan getByRange(Long from, Long to);

    @Query("DELETE FROM Weekplan")
    void deleteAll();
}
