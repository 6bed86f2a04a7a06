/*
 * Gson model of a plan with a description, name, orientador and a list of PlanWeek entries under
 * the JSON key semana, plus a TABLE constant and an id that no JSON key feeds.
 */
package pt.fenbevio.grid.data.model;

import java.util.List;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Plan {

    public static final String TABLE = "Plan";

    /**
     * Carries no Gson annotations and starts at 1 for every new instance.
     */
    private int id = 1;
    @SerializedName("descr")
    @Expose
    private String descr;
    @SerializedName("nome")
    @Expose
    private String nome;
    @SerializedName("orientador")
    @Expose
    private String orientador;
    /**
     * Null by default, so getSemana returns null when the JSON lacks semana.
     */
    @SerializedName("semana")
    @Expose
    private List<PlanWeek> semana = null;

    public String getDescr() {
        return descr;
    }

    public int getId() {
        return id;
    }

    public String getNome() {
        return nome;
    }

    public String getOrientador() {
        return orientador;
    }

    public List<PlanWeek> getSemana() {
        return semana;
    }

    public void setDescr(String descr) {
        this.descr = descr;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setNome(String nome) {
        this.nome = nome;
    }

    public void setOrientador(String orientador) {
        this.orientador = orientador;
    }

    public void setSemana(List<PlanWeek> semana) {
        this.semana = semana;
    }

}
