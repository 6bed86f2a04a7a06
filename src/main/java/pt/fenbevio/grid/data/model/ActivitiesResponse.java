/*
 * Gson fills activities from the "activities" key next to the inherited status and error. The list
 * is null when that key is absent.
 */
package pt.fenbevio.grid.data.model;

import java.util.List;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Answer of "activities": the list of activities.
 */
public class ActivitiesResponse extends BaseResponse {
    @SerializedName("activities")
    @Expose
    private List<Activity> activities;

    public List<Activity> getActivities() {
        return activities;
    }
}
