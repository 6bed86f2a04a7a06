/*
 * Gson fills the annotated fields from the keys named in @SerializedName, and there are getters
 * only for them. timestamp stays 0 until setTimestamp is called, so sorting before that treats
 * every absence as equal.
 */
package pt.fenbevio.grid.data.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * One missed class of "absence_list", with its justification.
 */
public class Absence {
    @SerializedName("id_aula")
    @Expose
    private String idClass;
    @SerializedName("dia")
    @Expose
    private String dia;
    @SerializedName("inicio")
    @Expose
    private String inicio;
    @SerializedName("fim")
    @Expose
    private String fim;
    /**
     * Null when the answer carries no "justificacao" key.
     */
    @SerializedName("justificacao")
    @Expose
    private Justificacao justificacao;

    /**
     * Not read from JSON; set from dia and inicio before sorting.
     */
    private long timestamp;

    public String getIdClass() {
        return idClass;
    }

    public String getDia() {
        return dia;
    }

    public String getInicio() {
        return inicio;
    }

    public String getFim() {
        return fim;
    }

    public Justificacao getJustificacao() {
        return justificacao;
    }

    public long getTimestamp() {
        return timestamp;
    }

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }
}
