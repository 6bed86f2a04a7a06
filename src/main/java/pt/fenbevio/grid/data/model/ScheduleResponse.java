/*
 * Gson fills the list from the "schedule" JSON array; the getter returns that list itself, or null
 * when the key is absent.
 */
package pt.fenbevio.grid.data.model;

import java.util.List;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Answer of "schedule": the schedule entries.
 */
public class ScheduleResponse extends BaseResponse {
    @SerializedName("schedule")
    @Expose
    private List<Schedule> schedule;

    public List<Schedule> getSchedule() {
        return schedule;
    }
}
