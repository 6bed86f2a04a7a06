/*
 * Models one chat as a summary item. It has the same id, tsdia and participant fields as Chat, but
 * in place of a full message list and a typing flag it holds the latest message and the other
 * participant as nested objects. Each nested object is read by its own type, LastMessage or
 * OtherUser, and stays null when its key is missing. The getters and setters store and return
 * references as given, with no checks.
 */
package pt.fenbevio.grid.data.model.messages;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class GetChat {
    @Expose
    @SerializedName("id")
    private String id;
    @Expose
    @SerializedName("last_message")
    private LastMessage lastMessage;
    /**
     * Boolean wrapper: an absent key gives null, which throws on unboxing if read into a boolean.
     */
    @Expose
    @SerializedName("last_message_was_read")
    private Boolean lastMessageWasRead;
    /**
     * Mapped from the camelCase key otherUser, unlike the snake_case keys of the other fields, so
     * input that spells it other_user leaves this null.
     */
    @Expose
    @SerializedName("otherUser")
    private OtherUser otherUser;
    @Expose
    @SerializedName("tsdia")
    private String tsdia;
    @Expose
    @SerializedName("tsdia_update")
    private String tsdiaUpdate;
    @Expose
    @SerializedName("utente1")
    private String utente1;
    /**
     * The per-user online and typing values are held as String, not Boolean, and are returned
     * unchanged, so callers compare text.
     */
    @Expose
    @SerializedName("utente1_is_online")
    private String utente1IsOnline;
    @Expose
    @SerializedName("utente1_is_typing")
    private String utente1IsTyping;
    @Expose
    @SerializedName("utente2")
    private String utente2;
    @Expose
    @SerializedName("utente2_is_online")
    private String utente2IsOnline;
    @Expose
    @SerializedName("utente2_is_typing")
    private String utente2IsTyping;

    public String getId() {
        return id;
    }

    public LastMessage getLastMessage() {
        return lastMessage;
    }

    public Boolean getLastMessageWasRead() {
        return lastMessageWasRead;
    }

    public OtherUser getOtherUser() {
        return otherUser;
    }

    public String getTsdia() {
        return tsdia;
    }

    public String getTsdiaUpdate() {
        return tsdiaUpdate;
    }

    public String getUtente1() {
        return utente1;
    }

    public String getUtente1IsOnline() {
        return utente1IsOnline;
    }

    public String getUtente1IsTyping() {
        return utente1IsTyping;
    }

    public String getUtente2() {
        return utente2;
    }

    public String getUtente2IsOnline() {
        return utente2IsOnline;
    }

    public String getUtente2IsTyping() {
        return utente2IsTyping;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setLastMessage(LastMessage lastMessage) {
        this.lastMessage = lastMessage;
    }

    public void setLastMessageWasRead(Boolean lastMessageWasRead) {
        this.lastMessageWasRead = lastMessageWasRead;
    }

    public void setOtherUser(OtherUser otherUser) {
        this.otherUser = otherUser;
    }

    public void setTsdia(String tsdia) {
        this.tsdia = tsdia;
    }

    public void setTsdiaUpdate(String tsdiaUpdate) {
        this.tsdiaUpdate = tsdiaUpdate;
    }

    public void setUtente1(String utente1) {
        this.utente1 = utente1;
    }

    public void setUtente1IsOnline(String utente1IsOnline) {
        this.utente1IsOnline = utente1IsOnline;
    }

    public void setUtente1IsTyping(String utente1IsTyping) {
        this.utente1IsTyping = utente1IsTyping;
    }

    public void setUtente2(String utente2) {
        this.utente2 = utente2;
    }

    public void setUtente2IsOnline(String utente2IsOnline) {
        this.utente2IsOnline = utente2IsOnline;
    }

    public void setUtente2IsTyping(String utente2IsTyping) {
        this.utente2IsTyping = utente2IsTyping;
    }
}
