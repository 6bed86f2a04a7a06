/*
 * Models one message line in a thread, either filled from input keys or built locally by
 * newOutgoing for a message the user is sending. newOutgoing fills the thread, id, time, type,
 * sender label and text. Seen, senderId and thumbUrl stay null until a setter or parsed input sets
 * them. The type field holds plain text that can be matched against the OUTGOING and INCOMING
 * constants.
 */
package pt.fenbevio.grid.data.model.messages;

import app.util.DateUtil;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Conversation {
    /**
     * The type value newOutgoing sets.
     */
    public static final String OUTGOING = "outgoing";
    /**
     * Nothing in this class assigns it; a type of incoming arrives only through input or setType.
     */
    public static final String INCOMING = "incoming";
    @Expose
    @SerializedName("message")
    private String message;
    @Expose
    @SerializedName("message_id")
    private Integer messageId;
    @Expose
    @SerializedName("name")
    private String name;
    @Expose
    @SerializedName("seen")
    private Boolean seen;
    @Expose
    @SerializedName("sender")
    private String senderId;
    @Expose
    @SerializedName("thread_id")
    private Integer threadId;
    @Expose
    @SerializedName("thumb_url")
    private String thumbUrl;
    @Expose
    @SerializedName("timestamp")
    private String timestamp;
    @Expose
    @SerializedName("type")
    private String type;

    /**
     * Builds an unsent message stamped with the current time from DateUtil.nowIsoString. For
     * example, newOutgoing(42, "Olá") yields threadId 42, messageId -1, type outgoing, name Eu,
     * text Olá and seen null. The int threadId is boxed into the Integer field, and this class
     * never reads the -1 back.
     */
    public static Conversation newOutgoing(int threadId, String message){
        Conversation conversation = new Conversation();
        conversation.setThreadId(threadId);
        conversation.setMessageId(-1);
        conversation.setTimestamp(DateUtil.nowIsoString());
        conversation.setType(OUTGOING);
        conversation.setName("Eu");
        conversation.setMessage(message);
        return conversation;
    }

    public String getMessage() {
        return message;
    }

    public Integer getMessageId() {
        return messageId;
    }

    public String getName() {
        return name;
    }

    public Boolean getSeen() {
        return seen;
    }

    public String getSenderId() {
        return senderId;
    }

    public Integer getThreadId() {
        return threadId;
    }

    public String getThumbUrl() {
        return thumbUrl;
    }

    public String getTimestamp() {
        return timestamp;
    }

    public String getType() {
        return type;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setMessageId(Integer messageId) {
        this.messageId = messageId;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setSeen(Boolean seen) {
        this.seen = seen;
    }

    public void setSenderId(String senderId) {
        this.senderId = senderId;
    }

    public void setThreadId(Integer threadId) {
        this.threadId = threadId;
    }

    public void setThumbUrl(String thumbUrl) {
        this.thumbUrl = thumbUrl;
    }

    public void setTimestamp(String timestamp) {
        this.timestamp = timestamp;
    }

    public void setType(String type) {
        this.type = type;
    }
}
