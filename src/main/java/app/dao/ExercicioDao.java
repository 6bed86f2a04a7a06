package app.dao;

import java.util.List;

import pt.fenbevio.grid.data.model.Exercicio;

/**
 * Exercicio data access, with a full wipe and a lookup by date.
 */
public interface ExercicioDao extends BaseDao<Exercicio>{
    void deleteAll();

    /**
     * Returns every exercise stored under the given date (its fkDate) as a list.
     */
    List<Exercicio> getByDate(String date);

}
