/*
 * Gson model for one week of a plan: valor, designacao, inicio and fim come from JSON keys, while
 * planId, startTimestamp and endTimestamp are set through setters. equals and hashCode cover all
 * seven fields. Two weeks with the same text but different timestamps or planId are therefore
 * unequal, and a week's hash changes if any setter runs after it has been put in a hash-based
 * collection.
 */
package pt.fenbevio.grid.data.model;

import java.util.Objects;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class PlanWeek {

    public final static String TABLE = "PlanWeek";
    /**
     * INICIO and FIM hold the same text as the inicio and fim JSON keys.
     */
    public final static String INICIO = "inicio";
    public final static String FIM = "fim";

    /**
     * Starts at 1 and has no Gson annotation.
     */
    private int planId = 1;
    @SerializedName("valor")
    @Expose
    private String valor;
    @SerializedName("designacao")
    @Expose
    private String designacao;
    @SerializedName("inicio")
    @Expose
    private String inicio;
    @SerializedName("fim")
    @Expose
    private String fim;
    /**
     * Both start at 0 and are not read from JSON; nothing here derives them from inicio or fim.
     */
    private long startTimestamp;
    private long endTimestamp;

    /**
     * Compares every field including the derived timestamps; a null field equals only null.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof PlanWeek)) return false;
        PlanWeek planWeek = (PlanWeek) o;
        return planId == planWeek.planId &&
                startTimestamp == planWeek.startTimestamp &&
                endTimestamp == planWeek.endTimestamp &&
                Objects.equals(valor, planWeek.valor) &&
                Objects.equals(designacao, planWeek.designacao) &&
                Objects.equals(inicio, planWeek.inicio) &&
                Objects.equals(fim, planWeek.fim);
    }

    public String getDesignacao() {
        return designacao;
    }

    public long getEndTimestamp() {
        return endTimestamp;
    }

    public String getFim() {
        return fim;
    }

    public String getInicio() {
        return inicio;
    }

    public int getPlanId() {
        return planId;
    }

    public long getStartTimestamp() {
        return startTimestamp;
    }

    public String getValor() {
        return valor;
    }

    @Override
    public int hashCode() {
        // Hashes exactly the fields that equals compares, so equal objects always have equal hash
        // codes.
        return Objects.hash(planId, valor, designacao, inicio, fim, startTimestamp, endTimestamp);
    }

    public void setDesignacao(String designacao) {
        this.designacao = designacao;
    }

    public void setEndTimestamp(long endTimestamp) {
        this.endTimestamp = endTimestamp;
    }

    public void setFim(String fim) {
        this.fim = fim;
    }

    public void setInicio(String inicio) {
        this.inicio = inicio;
    }

    public void setPlanId(int planId) {
        this.planId = planId;
    }

    public void setStartTimestamp(long startTimestamp) {
        this.startTimestamp = startTimestamp;
    }

    public void setValor(String valor) {
        this.valor = valor;
    }

}
