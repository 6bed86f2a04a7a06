/*
 * Plain Gson model with setters: Gson fills it from JSON, and the setters let stored rows be
 * rebuilt. Every field is text as the server sends it, duracao included. The data field also
 * serves as the key that ties the day to its exercises.
 */
package pt.fenbevio.grid.data.model;

import java.util.List;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * One plan day keyed on data; the exercises are stored apart in Exercicio, keyed by that date.
 */
public class DayDetail {

    public static final String TABLE = "DayDetail";

    @SerializedName("valor")
    @Expose
    private String valor;
    @SerializedName("designacao")
    @Expose
    private String designacao;
    @SerializedName("data")
    @Expose
    private String data;
    @SerializedName("descr")
    @Expose
    private String descr;
    @SerializedName("imagem")
    @Expose
    private String imagem;
    @SerializedName("duracao")
    @Expose
    private String duracao;
    /**
     * Starts null and stays null when the key is missing, so callers must check it before
     * iterating.
     */
    @SerializedName("exercicios")
    @Expose
    private List<Exercicio> exercicios = null;

    public String getData() {
        return data;
    }

    public String getDescr() {
        return descr;
    }

    public String getDesignacao() {
        return designacao;
    }

    public String getDuracao() {
        return duracao;
    }

    public List<Exercicio> getExercicios() {
        return exercicios;
    }

    public String getImagem() {
        return imagem;
    }

    public String getValor() {
        return valor;
    }

    public void setData(String data) {
        this.data = data;
    }

    public void setDescr(String descr) {
        this.descr = descr;
    }

    public void setDesignacao(String designacao) {
        this.designacao = designacao;
    }

    public void setDuracao(String duracao) {
        this.duracao = duracao;
    }

    /**
     * Replaces the whole list; the fkDate of each exercise is not touched here.
     */
    public void setExercicios(List<Exercicio> exercicios) {
        this.exercicios = exercicios;
    }

    public void setImagem(String imagem) {
        this.imagem = imagem;
    }

    public void setValor(String valor) {
        this.valor = valor;
    }

}
