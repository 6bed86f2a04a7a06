/*
 * Gson model and Parcelable for one exercise. Gson fills the annotated fields, fkDate comes from
 * setFkDate, and the Parcel constructor and writeToParcel copy all eighteen fields in the same
 * fixed order. Nullable or non-string fields need matching Parcel calls on both sides: ordem goes
 * through writeValue and readValue, check through one byte, and cargas through a string list. Each
 * field has both a getter and a setter, so stored rows can be rebuilt field by field.
 */
package pt.fenbevio.grid.data.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * One exercise of a plan day, keyed on fkDate and ordem. fkDate is not in the JSON; it is set to
 * the day's date before storage.
 */
public class Exercicio implements Parcelable {

    public static final String TABLE = "Exercicio";

    /**
     * Must stay public, static and named CREATOR so the Parcelable machinery can find it.
     */
    public static final Parcelable.Creator<Exercicio> CREATOR = new Parcelable.Creator<Exercicio>() {
        @Override
        public Exercicio createFromParcel(Parcel source) {
            return new Exercicio(source);
        }

        @Override
        public Exercicio[] newArray(int size) {
            return new Exercicio[size];
        }
    };
    /**
     * Has no Gson annotations and stays null until setFkDate is called. It is still parceled, as
     * the first value written.
     */
    private String fkDate;
    /**
     * Boxed, so an absent "ordem" stays null instead of becoming 0, and the Parcel calls below
     * keep that null.
     */
    @SerializedName("ordem")
    @Expose
    private Integer ordem;
    @SerializedName("link")
    @Expose
    private String link;
    @SerializedName("imagem")
    @Expose
    private String imagem;
    @SerializedName("designacao")
    @Expose
    private String designacao;
    @SerializedName("intensidade")
    @Expose
    private String intensidade;
    @SerializedName("repeticoes")
    @Expose
    private String repeticoes;
    @SerializedName("series")
    @Expose
    private String series;
    @SerializedName("descanso")
    @Expose
    private String descanso;
    @SerializedName("duracao")
    @Expose
    private String duracao;
    @SerializedName("cadencia")
    @Expose
    private String cadencia;
    @SerializedName("id")
    @Expose
    private String id;
    @SerializedName("texto")
    @Expose
    private String texto;
    @SerializedName("obs")
    @Expose
    private String obs;
    /**
     * A primitive, so an absent "check" leaves it false.
     */
    @SerializedName("check")
    @Expose
    private boolean check;
    @SerializedName("grupoMuscular")
    @Expose
    private String grupoMuscular;
    /**
     * cargas holds the list form and carga the single value. Both are kept and parceled
     * independently.
     */
    @SerializedName("cargas")
    @Expose
    private List<String> cargas;
    @SerializedName("carga")
    @Expose
    private String carga;

    /**
     * Kept alongside the Parcel constructor so instances can still be created without a Parcel.
     */
    public Exercicio() {
    }

    /**
     * Must read fields in the same order writeToParcel writes them.
     */
    protected Exercicio(Parcel in) {
        this.fkDate = in.readString();
        // readValue gives back null when writeValue wrote null, so a missing ordem returns as
        // null, not 0.
        this.ordem = (Integer) in.readValue(Integer.class.getClassLoader());
        this.link = in.readString();
        this.imagem = in.readString();
        this.designacao = in.readString();
        this.intensidade = in.readString();
        this.repeticoes = in.readString();
        this.series = in.readString();
        this.descanso = in.readString();
        this.duracao = in.readString();
        this.cadencia = in.readString();
        this.id = in.readString();
        this.texto = in.readString();
        this.obs = in.readString();
        // Any non-zero byte reads as true; writeToParcel only ever writes 1 or 0.
        this.check = in.readByte() != 0;
        this.grupoMuscular = in.readString();
        // Returns null when writeStringList wrote a null list, so null and empty stay distinct
        // after the round trip.
        this.cargas = in.createStringArrayList();
        this.carga = in.readString();
    }

    /**
     * Returning 0 means the parcel holds no file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    public String getCadencia() {
        return cadencia;
    }

    public String getCarga() {
        return carga;
    }

    public List<String> getCargas() {
        return cargas;
    }

    public boolean isCheck() {
        return check;
    }

    public String getDescanso() {
        return descanso;
    }

    public String getDesignacao() {
        return designacao;
    }

    public String getDuracao() {
        return duracao;
    }

    public String getFkDate() {
        return fkDate;
    }

    public String getGrupoMuscular() {
        return grupoMuscular;
    }

    public String getId() {
        return id;
    }

    public String getImagem() {
        return imagem;
    }

    public String getIntensidade() {
        return intensidade;
    }

    public String getLink() {
        return link;
    }

    public String getObs() {
        return obs;
    }

    public Integer getOrdem() {
        return ordem;
    }

    public String getRepeticoes() {
        return repeticoes;
    }

    public String getSeries() {
        return series;
    }

    public String getTexto() {
        return texto;
    }

    public void setCadencia(String cadencia) {
        this.cadencia = cadencia;
    }

    public void setCarga(String carga) {
        this.carga = carga;
    }

    public void setCargas(List<String> cargas) {
        this.cargas = cargas;
    }

    public void setCheck(boolean check) {
        this.check = check;
    }

    public void setDescanso(String descanso) {
        this.descanso = descanso;
    }

    public void setDesignacao(String designacao) {
        this.designacao = designacao;
    }

    public void setDuracao(String duracao) {
        this.duracao = duracao;
    }

    public void setFkDate(String fkDate) {
        this.fkDate = fkDate;
    }

    public void setGrupoMuscular(String grupoMuscular) {
        this.grupoMuscular = grupoMuscular;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setImagem(String imagem) {
        this.imagem = imagem;
    }

    public void setIntensidade(String intensidade) {
        this.intensidade = intensidade;
    }

    public void setLink(String link) {
        this.link = link;
    }

    public void setObs(String obs) {
        this.obs = obs;
    }

    public void setOrdem(Integer ordem) {
        this.ordem = ordem;
    }

    public void setRepeticoes(String repeticoes) {
        this.repeticoes = repeticoes;
    }

    public void setSeries(String series) {
        this.series = series;
    }

    public void setTexto(String texto) {
        this.texto = texto;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Write order must match the Parcel constructor field for field. For example, an exercise
        // with ordem 3 and check true writes fkDate, then 3 with its type tag, ten strings, then
        // the byte 1, grupoMuscular, the list and carga.
        dest.writeString(this.fkDate);
        // writeValue puts a type tag before the value, which is how a null ordem is told apart
        // from a number.
        dest.writeValue(this.ordem);
        dest.writeString(this.link);
        dest.writeString(this.imagem);
        dest.writeString(this.designacao);
        dest.writeString(this.intensidade);
        dest.writeString(this.repeticoes);
        dest.writeString(this.series);
        dest.writeString(this.descanso);
        dest.writeString(this.duracao);
        dest.writeString(this.cadencia);
        dest.writeString(this.id);
        dest.writeString(this.texto);
        dest.writeString(this.obs);
        // true and false travel as the bytes 1 and 0.
        dest.writeByte(this.check ? (byte) 1 : (byte) 0);
        dest.writeString(this.grupoMuscular);
        dest.writeStringList(this.cargas);
        dest.writeString(this.carga);
    }
}
