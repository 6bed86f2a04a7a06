/*
 * Gson model and Parcelable for one class. Gson fills id through date, code sets timestamp, and
 * the Parcel constructor and writeToParcel copy all eight fields in one fixed order so an instance
 * can travel in a Bundle. CREATOR is what the platform calls to rebuild it. getWeekday works the
 * day out from date on each call instead of storing it.
 */
package pt.fenbevio.grid.data.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import app.util.DateUtil;

/**
 * A class on one date, keyed on id and date. timestamp is not in the JSON; it is set from date and
 * inicio before storage.
 */
public class Classes implements Parcelable {

    public static final String TABLE = "Classes";

    /**
     * Must stay public, static and named CREATOR so the Parcelable machinery can find it.
     */
    public static final Parcelable.Creator<Classes> CREATOR = new Parcelable.Creator<Classes>() {
        @Override
        public Classes createFromParcel(Parcel source) {
            return new Classes(source);
        }

        @Override
        public Classes[] newArray(int size) {
            return new Classes[size];
        }
    };

    @SerializedName("id")
    @Expose
    private int id;
    @SerializedName("image")
    @Expose
    private String image;
    @SerializedName("modalidade")
    @Expose
    private String modalidade;
    @SerializedName("inicio")
    @Expose
    private String inicio;
    @SerializedName("fim")
    @Expose
    private String fim;
    @SerializedName("status")
    @Expose
    private int status;
    @SerializedName("date")
    @Expose
    private String date;
    /**
     * Has no Gson annotations but is still written to the Parcel, so a timestamp that has been set
     * survives being passed between screens.
     */
    private long timestamp;

    /**
     * Kept alongside the Parcel constructor, which would otherwise be the only constructor.
     */
    public Classes() {
    }

    /**
     * Must read fields in the same order writeToParcel writes them.
     */
    protected Classes(Parcel in) {
        this.id = in.readInt();
        this.image = in.readString();
        this.modalidade = in.readString();
        this.inicio = in.readString();
        this.fim = in.readString();
        this.status = in.readInt();
        this.date = in.readString();
        this.timestamp = in.readLong();
    }

    @Override
    public int describeContents() {
        // Returning 0 means the parcel holds no file descriptors.
        return 0;
    }

    public String getDate() {
        return date;
    }

    public String getFim() {
        return fim;
    }

    public int getId() {
        return id;
    }

    public String getImage() {
        return image;
    }

    public String getInicio() {
        return inicio;
    }

    public String getModalidade() {
        return modalidade;
    }

    public int getStatus() {
        return status;
    }

    public long getTimestamp() {
        return timestamp;
    }

    /**
     * Monday=1 through Sunday=7 for date; 0 when date is empty or invalid.
     */
    public int getWeekday() {
        return DateUtil.weekdayNumber(date);
    }

    public void setDate(String date) {
        this.date = date;
    }

    public void setFim(String fim) {
        this.fim = fim;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public void setInicio(String inicio) {
        this.inicio = inicio;
    }

    public void setModalidade(String modalidade) {
        this.modalidade = modalidade;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The order is id, image, modalidade, inicio, fim, status, date, timestamp, as int, four
        // strings, int, string, long. Adding a field here without the same change in the Parcel
        // constructor shifts every later read.
        dest.writeInt(this.id);
        dest.writeString(this.image);
        dest.writeString(this.modalidade);
        dest.writeString(this.inicio);
        dest.writeString(this.fim);
        dest.writeInt(this.status);
        dest.writeString(this.date);
        dest.writeLong(this.timestamp);
    }
}
