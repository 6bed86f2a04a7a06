/*
 * Extends the common menu group with three label strings read from the label_filter_activities,
 * label_filter_events and label_filter_other keys. The inherited fields are parsed from the same
 * JSON object. The labels have no setters and stay null when their keys are absent.
 */
package pt.fenbevio.grid.data.model.config;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class MenuGroupSchoolCalendar extends MenuGroup{
    @SerializedName("label_filter_activities")
    @Expose
    private String labelFilterActivities;

    @SerializedName("label_filter_events")
    @Expose
    private String labelFilterEvents;

    @SerializedName("label_filter_other")
    @Expose
    private String labelFilterOther;

    public String getLabelFilterActivities() {
        return labelFilterActivities;
    }

    public String getLabelFilterEvents() {
        return labelFilterEvents;
    }

    public String getLabelFilterOther() {
        return labelFilterOther;
    }
}
