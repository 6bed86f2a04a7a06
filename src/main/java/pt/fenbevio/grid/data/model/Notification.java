/*
 * Gson reads one notification from a JSON object into these fields, each bound to the key named in
 * its SerializedName, and the app reads and edits it through plain getters and setters. A key
 * absent from the JSON leaves its field at the Java default: null for the strings and false for
 * read.
 */
package pt.fenbevio.grid.data.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * A notification of the member, keyed on id; data is the "yyyy-MM-dd HH:mm" send time.
 */
public class Notification {

    /**
     * Being static, this name is skipped by Gson and never appears in the JSON.
     */
    public static final String TABLE = "Notification";

    @SerializedName("id")
    @Expose
    private String id;
    @SerializedName("title")
    @Expose
    private String title;
    @SerializedName("message")
    @Expose
    private String message;
    @SerializedName("read")
    @Expose
    private boolean read;
    @SerializedName("tipo")
    @Expose
    private String tipo;
    @SerializedName("data")
    @Expose
    private String data;

    public String getData() {
        return data;
    }

    public String getId() {
        return id;
    }

    public String getMessage() {
        return message;
    }

    public String getTipo() {
        return tipo;
    }

    public String getTitle() {
        return title;
    }

    public boolean isRead() {
        return read;
    }

    public void setData(String data) {
        this.data = data;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setRead(boolean read) {
        this.read = read;
    }

    public void setTipo(String tipo) {
        this.tipo = tipo;
    }

    public void setTitle(String title) {
        this.title = title;
    }

}
