/*
 * Models a plan made of nome, orientador and descr strings and a list of PlanDay entries, all
 * parsed from JSON. From that list it derives a start and end time, kept in two fields outside the
 * JSON mapping. setRange must run after the days are set; until then fkInicio and fkFim keep their
 * previous values, which start at 0.
 */
package pt.fenbevio.grid.data.model;

import java.util.List;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import app.util.DateUtil;

public class Weekplan {

    /**
     * These strings equal the class name and the names of the two range fields below.
     */
    public static final String TABLE = "Weekplan";

    public static final String FKINICIO = "fkInicio";

    public static final String FKFIM = "fkFim";

    @SerializedName("nome")
    @Expose
    private String nome;

    @SerializedName("orientador")
    @Expose
    private String orientador;

    /**
     * Gson fills this from either the "dias" or the "semanas" key and leaves it null when neither
     * appears.
     */
    @SerializedName(value = "dias", alternate = "semanas")
    @Expose
    private List<PlanDay> dias =null;

    @SerializedName("descr")
    @Expose
    private String descr;

    private long fkInicio;

    private long fkFim;

    public String getDescr() {
        return descr;
    }

    public List<PlanDay> getDias() {
        return dias;
    }

    public long getFkFim() {
        return fkFim;
    }

    public long getFkInicio() {
        return fkInicio;
    }

    public String getNome() {
        return nome;
    }

    public String getOrientador() {
        return orientador;
    }

    public void setDescr(String descr) {
        this.descr = descr;
    }

    public void setDias(List<PlanDay> dias) {
        this.dias = dias;
    }

    public void setFkFim(long fkFim) {
        this.fkFim = fkFim;
    }

    public void setFkInicio(long fkInicio) {
        this.fkInicio = fkInicio;
    }

    public void setNome(String nome) {
        this.nome = nome;
    }

    public void setOrientador(String orientador) {
        this.orientador = orientador;
    }

    // range runs from the first day to the end of the last day
    public void setRange(){
        // Takes the first and last entries as they stand, so the range is right only if the list
        // is sorted by timestamp. For days stamped 1000 and 5000, fkInicio becomes 1000 and fkFim
        // becomes 5000 plus ONE_DAY_MILLIS. A null or empty list leaves both fields untouched.
        if(this.dias != null && !this.dias.isEmpty()){
            fkInicio = dias.get(0).getTimestamp();
            fkFim = dias.get(dias.size() - 1).getTimestamp() + DateUtil.ONE_DAY_MILLIS;
        }
    }
}
