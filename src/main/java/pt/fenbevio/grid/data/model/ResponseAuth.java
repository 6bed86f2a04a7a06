package pt.fenbevio.grid.data.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Answer of the login: the session hash on success.
 */
public class ResponseAuth extends BaseResponse {
    @SerializedName("hash")
    @Expose
    private String hash;

    /**
     * Null when the answer carries no "hash" key.
     */
    public String getHash() {
        return hash;
    }
}
