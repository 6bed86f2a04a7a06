package pt.fenbevio.grid.data.model.messages;

import x6.a_2;
import x6.c_2;

/**
 * One row of the conversation list, filled from the keyed fields.
 */
public class ConversationsList {
    @a_2
    @c_2("last_message")
    private String lastMessage;
    @a_2
    @c_2("name")
    private String name;
    @a_2
    @c_2("seen")
    private Boolean seen;
    @a_2
    @c_2("thread_id")
    private Integer threadId;
    @a_2
    @c_2("thumb_url")
    private String thumbUrl;
    @a_2
    @c_2("timestamp")
    private String timestamp;

    /**
     * Has no c_2 key, so it is never filled from input and stays null until setUserId is called.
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
