package pt.fenbevio.grid.data.model;

import java.util.List;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Answer of "calendar" and "calendar_prev": the classes of the period.
 */
public class ClassesCalendarResponse extends BaseResponse {
    @SerializedName("classes")
    @Expose
    private List<Classes> classes;

    /**
     * Null when the answer lacks "classes".
     */
    public List<Classes> getClasses() {
        return classes;
    }
}
