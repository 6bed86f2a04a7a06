/*
 * Gson fills id, sender, message and date from the same-named JSON keys; with no setters, the
 * fields are set only by deserialization, and a missing key leaves null.
 */
package pt.fenbevio.grid.data.model.messages;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * One message of a chat thread.
 */
public class Message {
    @SerializedName("id")
    @Expose
    private String id;
    @SerializedName("sender")
    @Expose
    private String sender;
    @SerializedName("message")
    @Expose
    private String message;
    /**
     * Kept as the raw string; nothing here parses it.
     */
    @SerializedName("date")
    @Expose
    private String date;

    public String getId() {
        return id;
    }

    public String getSender() {
        return sender;
    }

    public String getMessage() {
        return message;
    }

    public String getDate() {
        return date;
    }
}
