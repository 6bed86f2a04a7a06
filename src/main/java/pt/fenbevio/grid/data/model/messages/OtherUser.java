/*
 * The other chat member as Gson reads it: id, name and image come from the same-named keys, are
 * only read back through getters, and stay null when absent.
 */
package pt.fenbevio.grid.data.model.messages;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * The other member of a chat.
 */
public class OtherUser {
    @SerializedName("id")
    @Expose
    private String id;
    @SerializedName("name")
    @Expose
    private String name;
    @SerializedName("image")
    @Expose
    private String image;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getImage() {
        return image;
    }
}
