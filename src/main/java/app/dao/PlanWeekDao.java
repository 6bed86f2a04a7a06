/*
 * Room queries for PlanWeek: fetch every stored week or clear the table, plus BaseDao's
 * operations.
 */
package app.dao;

import androidx.room.Dao;
import androidx.room.Query;

import java.util.List;

import pt.fenbevio.grid.data.model.PlanWeek;

@Dao
public interface PlanWeekDao extends BaseDao<PlanWeek> {

    @Query("SELECT * FROM PlanWeek")
    List<PlanWeek> getAll();

    @Query("DELETE FROM PlanWeek")
    void deleteAll();
}
