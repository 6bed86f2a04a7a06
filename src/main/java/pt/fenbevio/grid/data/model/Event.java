/*
 * Gson fills tipo, texto and resultado from their keys. resultado is the only field with a setter,
 * so it is the one value code changes after parsing.
 */
package pt.fenbevio.grid.data.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * An event of "event_view"; the result is the part the member may change.
 */
public class Event {
    @SerializedName("tipo")
    @Expose
    private String tipo;
    @SerializedName("texto")
    @Expose
    private String texto;
    @SerializedName("resultado")
    @Expose
    private String resultado;

    public String getTipo() {
        return tipo;
    }

    public String getTexto() {
        return texto;
    }

    public String getResultado() {
        return resultado;
    }

    /**
     * Changes the field in memory only.
     */
    public void setResultado(String resultado) {
        this.resultado = resultado;
    }
}
