package pt.fenbevio.grid.data.model.messages;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * The newest message of a chat, as shown in the chat list.
 */
public class LastMessage {
    /**
     * All three fields are null when their keys are missing; date stays the server's string,
     * unparsed.
     */
    @SerializedName("sender")
    @Expose
    private String sender;
    @SerializedName("message")
    @Expose
    private String message;
    @SerializedName("date")
    @Expose
    private String date;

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
