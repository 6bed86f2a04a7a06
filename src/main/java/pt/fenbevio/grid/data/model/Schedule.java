/*
 * Holds one schedule entry as nine strings parsed from JSON through Gson, plus a numeric timestamp
 * that no JSON key names. Instances can cross Android component boundaries as a Parcelable.
 * writeToParcel flattens the fields in a fixed sequence, and the Parcel constructor, reached
 * through CREATOR, reads them back in that same sequence, so the two methods must be edited
 * together. The remaining methods are plain accessors and a toString that prints every field.
 */
package pt.fenbevio.grid.data.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Schedule implements Parcelable {
    /**
     * Android looks up this public static field by name to rebuild instances from a Parcel.
     * createFromParcel delegates to the Parcel constructor, and newArray returns an array whose
     * slots are all null.
     */
    public static final Creator<Schedule> CREATOR = new Creator<Schedule>() {
        @Override
        public Schedule createFromParcel(Parcel in) {
            return new Schedule(in);
        }

        @Override
        public Schedule[] newArray(int size) {
            return new Schedule[size];
        }
    };

    @Expose
    @SerializedName("id")
    private String id;

    @Expose
    @SerializedName("data")
    private String data;

    @Expose
    @SerializedName("inicio")
    private String inicio;

    @Expose
    @SerializedName("fim")
    private String fim;

    @Expose
    @SerializedName("tipo")
    private String tipo;

    @Expose
    @SerializedName("texto1")
    private String texto1;

    @Expose
    @SerializedName("texto2")
    private String texto2;

    @Expose
    @SerializedName("cor")
    private String cor;

    @Expose
    @SerializedName("icon")
    private String icon;

    private long timestamp;

    public Schedule() {
    }

    /**
     * Reads the Parcel in exactly the order writeToParcel wrote it: nine strings, then one long.
     * Changing one side only would shift every later value into the wrong field or misread the
     * long.
     */
    protected Schedule(Parcel in) {
        id = in.readString();
        data = in.readString();
        inicio = in.readString();
        fim = in.readString();
        tipo = in.readString();
        texto1 = in.readString();
        texto2 = in.readString();
        cor = in.readString();
        icon = in.readString();
        timestamp = in.readLong();
    }

    @Override
    public int describeContents() {
        // Zero declares that the flattened form holds no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Parcel writes a null string as null and readString returns it as null, so fields absent
        // from the JSON survive the round trip unchanged.
        dest.writeString(id);
        dest.writeString(data);
        dest.writeString(inicio);
        dest.writeString(fim);
        dest.writeString(tipo);
        dest.writeString(texto1);
        dest.writeString(texto2);
        dest.writeString(cor);
        dest.writeString(icon);
        dest.writeLong(timestamp);
    }

    public String getCor() {
        return cor;
    }

    public String getData() {
        return data;
    }

    public String getFim() {
        return fim;
    }

    public String getIcon() {
        return icon;
    }

    public String getId() {
        return id;
    }

    public String getInicio() {
        return inicio;
    }

    public String getTexto1() {
        return texto1;
    }

    public String getTexto2() {
        return texto2;
    }

    public long getTimestamp() {
        return timestamp;
    }

    public String getTipo() {
        return tipo;
    }

    public void setCor(String cor) {
        this.cor = cor;
    }

    public void setData(String data) {
        this.data = data;
    }

    public void setFim(String fim) {
        this.fim = fim;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setInicio(String inicio) {
        this.inicio = inicio;
    }

    public void setTexto1(String texto1) {
        this.texto1 = texto1;
    }

    public void setTexto2(String texto2) {
        this.texto2 = texto2;
    }

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }

    public void setTipo(String tipo) {
        this.tipo = tipo;
    }

    @Override
    public String toString() {
        return "Schedule{" +
                "id='" + id + '\'' +
                ", data='" + data + '\'' +
                ", inicio='" + inicio + '\'' +
                ", fim='" + fim + '\'' +
                ", tipo='" + tipo + '\'' +
                ", texto1='" + texto1 + '\'' +
                ", texto2='" + texto2 + '\'' +
                ", cor='" + cor + '\'' +
                ", icon='" + icon + '\'' +
                ", timestamp=" + timestamp +
                '}';
    }
}
