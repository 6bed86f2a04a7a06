/*
 * Gson binds the "perfil" JSON object to a Perfil; getPerfil returns null when the answer lacks
 * that key.
 */
package pt.fenbevio.grid.data.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Answer of "perfil": the profile.
 */
public class ProfileResponse extends BaseResponse {
    @SerializedName("perfil")
    @Expose
    private Perfil perfil;

    public Perfil getPerfil() {
        return perfil;
    }
}
