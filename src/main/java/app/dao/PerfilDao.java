/*
 * Declares reading one Perfil and deleting every stored Perfil, atop BaseDao.
 */
package app.dao;

import pt.fenbevio.grid.data.model.Perfil;

public interface PerfilDao extends BaseDao<Perfil> {

    public Perfil getPerfil();

    void deleteAll();
}
