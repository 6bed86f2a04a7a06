package pt.fenbevio.grid.data.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Answer of "class": the detail of one class.
 */
public class ClassResponse extends BaseResponse {
    @SerializedName("class")
    @Expose
    private ClassDetail classDetail;

    /**
     * Null when the answer lacks "class".
     */
    public ClassDetail getClassDetail() {
        return classDetail;
    }
}
