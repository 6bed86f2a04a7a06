/*
 * Room queries for Plan: read a single row or clear the table, plus what BaseDao declares.
 */
package app.dao;

import androidx.room.Dao;
import androidx.room.Query;

import pt.fenbevio.grid.data.model.Plan;

@Dao
public interface PlanDao extends BaseDao<Plan>{
    @Query("SELECT * FROM Plan LIMIT 1")
    Plan getPlan();

    @Query("DELETE FROM Plan")
    void deleteAll();

}
