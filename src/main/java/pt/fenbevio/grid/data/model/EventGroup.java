/*
 * Read-only Gson model: a group name and its event types, each null when its key is missing.
 */
package pt.fenbevio.grid.data.model;

import java.util.List;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * A group of event types, as sent by "event_type".
 */
public class EventGroup {
    @SerializedName("group")
    @Expose
    private String group;
    @SerializedName("events")
    @Expose
    private List<EventType> events;

    public String getGroup() {
        return group;
    }

    public List<EventType> getEvents() {
        return events;
    }
}
