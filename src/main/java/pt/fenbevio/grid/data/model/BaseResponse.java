package pt.fenbevio.grid.data.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * The common part of the server's answers: status is "OK" when the operation was done, and error
 * may carry the server's text when it was not.
 */
public class BaseResponse {
    /**
     * Compare against "OK"; any other value, or null, means the operation was not done.
     */
    @SerializedName("status")
    @Expose
    private String status;
    @SerializedName("error")
    @Expose
    private String error;

    /**
     * Both fields are null, so a status check treats this as not done.
     */
    public static BaseResponse newInstance() {
        return new BaseResponse();
    }

    public String getStatus() {
        return status;
    }

    public String getError() {
        return error;
    }
}
