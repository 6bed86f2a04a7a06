package app.dao;

import java.util.List;

import pt.fenbevio.grid.data.model.Exercicio;

/**
 * Exercicio data access, with a full wipe and a lookup by name.
 */
public interface ExercicioDao extends BaseDao<Exercicio>{
    void deleteAll();

    /**
     * Takes a query string and returns every match as a list.
     */
    List<Exercicio> getByName(String query);

}
