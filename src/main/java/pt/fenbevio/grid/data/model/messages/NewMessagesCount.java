package pt.fenbevio.grid.data.model.messages;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Answer of "chatNewMessages": the number of unread chat messages.
 */
public class NewMessagesCount {
    /**
     * Primitive, so a missing "count" key parses as 0.
     */
    @SerializedName("count")
    @Expose
    private int count;

    public int getCount() {
        return count;
    }
}
