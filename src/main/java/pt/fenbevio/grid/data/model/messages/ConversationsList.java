/*
 * Describes one entry of a conversation list: a thread id, a display name, a thumbnail URL, the
 * last message text, its timestamp and a seen flag, all filled from the keys in each
 * SerializedName. Every field is a nullable wrapper or String, so missing keys leave null. userId
 * is set only by callers, and the getters and setters just store and return the values given.
 */
package pt.fenbevio.grid.data.model.messages;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ConversationsList {
    @Expose
    @SerializedName("last_message")
    private String lastMessage;
    @Expose
    @SerializedName("name")
    private String name;
    /**
     * Boolean rather than boolean, so null means the seen key was absent, not false.
     */
    @Expose
    @SerializedName("seen")
    private Boolean seen;
    @Expose
    @SerializedName("thread_id")
    private Integer threadId;
    @Expose
    @SerializedName("thumb_url")
    private String thumbUrl;
    @Expose
    @SerializedName("timestamp")
    private String timestamp;

    /**
     * Has no SerializedName key, so it is never filled from input and stays null until setUserId is called.
     */
    private String userId;

    public String getLastMessage() {
        return lastMessage;
    }

    public String getName() {
        return name;
    }

    public Boolean getSeen() {
        return seen;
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

    public String getUserId() {
        return userId;
    }

    public void setLastMessage(String lastMessage) {
        this.lastMessage = lastMessage;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setSeen(Boolean seen) {
        this.seen = seen;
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

    public void setUserId(String userId) {
        this.userId = userId;
    }
}
