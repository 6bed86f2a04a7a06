/*
 * Gson model for one day of a plan. dia, duracao, imagem, numero, valor, descr and designacao come
 * from JSON keys of the same names, while timestamp has no annotation and is filled through
 * setTimestamp. TABLE and DIA are public string constants, and DIA equals the dia key.
 */
package pt.fenbevio.grid.data.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class PlanDay {

    public final static String TABLE = "PlanDay";
    public final static String DIA = "dia";

    @SerializedName("dia")
    @Expose
    private String dia;
    @SerializedName("duracao")
    @Expose
    private String duracao;
    @SerializedName("imagem")
    @Expose
    private String imagem;
    /**
     * A primitive int, so a missing numero key leaves 0 rather than null.
     */
    @SerializedName("numero")
    @Expose
    private int numero;
    @SerializedName("valor")
    @Expose
    private String valor;
    @SerializedName("descr")
    @Expose
    private String descr;
    @SerializedName("designacao")
    @Expose
    private String designacao;
    /**
     * Not read from JSON; it stays 0 until setTimestamp is called, and no method here derives it
     * from dia.
     */
    private long timestamp;

    public String getDescr() {
        return descr;
    }

    public String getDesignacao() {
        return designacao;
    }

    public String getDia() {
        return dia;
    }

    public String getDuracao() {
        return duracao;
    }

    public String getImagem() {
        return imagem;
    }

    public int getNumero() {
        return numero;
    }

    public long getTimestamp() {
        return timestamp;
    }

    public String getValor() {
        return valor;
    }

    public void setDescr(String descr) {
        this.descr = descr;
    }

    public void setDesignacao(String designacao) {
        this.designacao = designacao;
    }

    public void setDia(String dia) {
        this.dia = dia;
    }

    public void setDuracao(String duracao) {
        this.duracao = duracao;
    }

    public void setImagem(String imagem) {
        this.imagem = imagem;
    }

    public void setNumero(int numero) {
        this.numero = numero;
    }

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }

    public void setValor(String valor) {
        this.valor = valor;
    }

}
