/*
 * Holds one chat thread as read from input keyed by each SerializedName: the two participants,
 * their online and typing state, two tsdia text values and the list of Message entries. Callers
 * read and replace fields only through the getters and setters, which store and return references
 * as given, with no checks or conversion. Because every field carries Expose, all of them take
 * part when a Gson instance is built to skip unexposed fields.
 */
package pt.fenbevio.grid.data.model.messages;

import java.util.List;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Model for one chat between two users, filled field by field from the keys named in each SerializedName
 * annotation. Every field is a nullable wrapper, so a key missing from the input leaves null
 * rather than a default.
 */
public class Chat {
    @Expose
    @SerializedName("id")
    private String id;
    @Expose
    @SerializedName("tsdia")
    private String tsdia;
    @Expose
    @SerializedName("tsdia_update")
    private String tsdiaUpdate;
    /**
     * A single chat-wide flag held as Boolean, while the per-user typing values below are held as
     * String, so callers read the two kinds differently.
     */
    @Expose
    @SerializedName("typing")
    private Boolean typing;
    @Expose
    @SerializedName("utente1")
    private String utente1;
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
    /**
     * Starts null, the same as leaving it unassigned, so a chat whose input has no messages key
     * gives null from getMessages, not an empty list.
     */
    @Expose
    @SerializedName("messages")
    private List<Message> messages = null;

    public String getId() {
        return id;
    }

    /**
     * Returns the stored list itself, so adding or removing entries through it changes this chat.
     */
    public List<Message> getMessages() {
        return messages;
    }

    public String getTsdia() {
        return tsdia;
    }

    public String getTsdiaUpdate() {
        return tsdiaUpdate;
    }

    public Boolean getTyping() {
        return typing;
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

    /**
     * Keeps the caller's list reference rather than a copy; passing null clears the messages.
     */
    public void setMessages(List<Message> messages) {
        this.messages = messages;
    }

    public void setTsdia(String tsdia) {
        this.tsdia = tsdia;
    }

    public void setTsdiaUpdate(String tsdiaUpdate) {
        this.tsdiaUpdate = tsdiaUpdate;
    }

    public void setTyping(Boolean typing) {
        this.typing = typing;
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
