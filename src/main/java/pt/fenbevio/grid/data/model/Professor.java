/*
 * A teacher's name and photo string as Gson reads them; with no setters, only deserialization
 * fills them, and a missing key leaves null.
 */
package pt.fenbevio.grid.data.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * A teacher of a class.
 */
public class Professor {
    @SerializedName("nome")
    @Expose
    private String nome;
    @SerializedName("foto")
    @Expose
    private String foto;

    public String getNome() {
        return nome;
    }

    public String getFoto() {
        return foto;
    }
}
