/*
 * Gson model with a list of Documento entries plus estado and texto strings, read from the JSON
 * keys docs, estado and texto; it only holds values.
 */
package pt.fenbevio.grid.data.model;

import java.util.List;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Justificacao {

    /**
     * Starts null, so getDocs returns null rather than an empty list when the JSON has no docs
     * key.
     */
    @SerializedName("docs")
    @Expose
    private List<Documento> docs = null;
    @SerializedName("estado")
    @Expose
    private String estado;
    @SerializedName("texto")
    @Expose
    private String texto;

    public List<Documento> getDocs() {
        return docs;
    }

    public String getEstado() {
        return estado;
    }

    public String getTexto() {
        return texto;
    }

    public void setDocs(List<Documento> docs) {
        this.docs = docs;
    }

    public void setEstado(String estado) {
        this.estado = estado;
    }

    public void setTexto(String texto) {
        this.texto = texto;
    }

}
