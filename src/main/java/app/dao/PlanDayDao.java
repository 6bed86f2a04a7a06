/*
 * Room queries for PlanDay: rows whose timestamp lies in the half-open range [from, to), and
 * clearing the table.
 */
package app.dao;

import androidx.room.Dao;
import androidx.room.Query;

import java.util.List;

import pt.fenbevio.grid.data.model.PlanDay;

@Dao
public interface PlanDayDao extends BaseDao<PlanDay>{

    @Query("SELECT * FROM PlanDay WHERE timestamp >= :from AND timestamp < :to")
    List<PlanDay> getDaysInRange(Long from, Long to);

    @Query("DELETE FROM PlanDay")
    void deleteAll();

}
