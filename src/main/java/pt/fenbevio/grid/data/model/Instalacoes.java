/*
 * Parcelable Gson model for one entry with an integer key, a text value, an image field and a sort
 * order, read from the JSON keys key, value, imagemapp and ordem. The Parcel constructor,
 * readFromParcel and writeToParcel all use the same int, string, string, long sequence, so adding
 * a field means changing all three together.
 */
package pt.fenbevio.grid.data.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Instalacoes implements Parcelable {

    /**
     * Rebuilds instances from a Parcel through the protected constructor and creates typed arrays.
     */
    public static final Parcelable.Creator<Instalacoes> CREATOR = new Parcelable.Creator<Instalacoes>() {
        @Override
        public Instalacoes createFromParcel(Parcel source) {
            return new Instalacoes(source);
        }

        @Override
        public Instalacoes[] newArray(int size) {
            return new Instalacoes[size];
        }
    };

    @SerializedName("key")
    @Expose
    private int key;
    @SerializedName("value")
    @Expose
    private String value;
    @SerializedName("imagemapp")
    @Expose
    private String imagemapp;
    /**
     * The JSON key is ordem, while the field and its accessors are named order.
     */
    @SerializedName("ordem")
    @Expose
    private long order;

    public Instalacoes() {
    }

    protected Instalacoes(Parcel in) {
        this.key = in.readInt();
        this.value = in.readString();
        this.imagemapp = in.readString();
        this.order = in.readLong();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public String getImagemapp() {
        return imagemapp;
    }

    public int getKey() {
        return key;
    }

    public long getOrder() {
        return order;
    }

    public String getValue() {
        return value;
    }

    /**
     * Overwrites this instance in place from the current Parcel position, reading in the same
     * sequence as the constructor.
     */
    public void readFromParcel(Parcel source) {
        this.key = source.readInt();
        this.value = source.readString();
        this.imagemapp = source.readString();
        this.order = source.readLong();
    }

    public void setImagemapp(String imagemapp) {
        this.imagemapp = imagemapp;
    }

    public void setKey(int key) {
        this.key = key;
    }

    public void setOrder(long order) {
        this.order = order;
    }

    public void setValue(String value) {
        this.value = value;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.key);
        dest.writeString(this.value);
        dest.writeString(this.imagemapp);
        dest.writeLong(this.order);
    }
}
