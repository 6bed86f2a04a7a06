package pt.fenbevio.grid.data.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * A document of a class or a justification: its link, its type ("image", "video", "pdf"...) and a
 * thumbnail. Parcelable so a list can travel in fragment arguments.
 */
public class Documento implements Parcelable {
    /**
     * Parcelable requires this static field by this name.
     */
    public static final Creator<Documento> CREATOR = new Creator<Documento>() {
        @Override
        public Documento createFromParcel(Parcel in) {
            return new Documento(in);
        }

        @Override
        public Documento[] newArray(int size) {
            return new Documento[size];
        }
    };

    /**
     * The server's id, kept as a string.
     */
    @SerializedName("id")
    @Expose
    private String id;
    @SerializedName("link")
    @Expose
    private String link;
    @SerializedName("tipo")
    @Expose
    private String tipo;
    @SerializedName("thumb")
    @Expose
    private String thumb;

    /**
     * Read in the order writeToParcel writes.
     */
    protected Documento(Parcel in) {
        // Reads must follow writeToParcel's order, or the fields get swapped.
        id = in.readString();
        link = in.readString();
        tipo = in.readString();
        thumb = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // All four are strings; writeString keeps nulls, so a missing thumbnail survives the round
        // trip.
        dest.writeString(id);
        dest.writeString(link);
        dest.writeString(tipo);
        dest.writeString(thumb);
    }

    public String getId() {
        return id;
    }

    public String getLink() {
        return link;
    }

    public String getTipo() {
        return tipo;
    }

    public String getThumb() {
        return thumb;
    }
}
