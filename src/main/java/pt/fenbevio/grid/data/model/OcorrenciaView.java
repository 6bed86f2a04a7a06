/*
 * Gson model with three strings, dia, texto and titulo, each read from the JSON key of the same
 * name and exposed through plain getters and setters.
 */
package pt.fenbevio.grid.data.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class OcorrenciaView {

    /**
     * Kept as raw text; no date parsing happens here.
     */
    @SerializedName("dia")
    @Expose
    private String dia;
    @SerializedName("texto")
    @Expose
    private String texto;
    @SerializedName("titulo")
    @Expose
    private String titulo;

    public String getDia() {
        return dia;
    }

    public String getTexto() {
        return texto;
    }

    public String getTitulo() {
        return titulo;
    }

    public void setDia(String dia) {
        this.dia = dia;
    }

    public void setTexto(String texto) {
        this.texto = texto;
    }

    public void setTitulo(String titulo) {
        this.titulo = titulo;
    }

}
