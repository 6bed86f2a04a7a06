/*
 * A ResultCallback whose onSuccess receives a single Perfil.
 */
package app.callback;

import pt.fenbevio.grid.data.model.Perfil;

public interface PerfilCallback extends ResultCallback<Perfil>{
}
