package pt.fenbevio.grid.data.model;

import java.util.List;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Activity row keyed on its description; the items are stored apart in ActivityItem, keyed by
 * this description.
 */
public class Activity {

    /**
     * The description is the row key. Two activities with the same description share one row and
     * one set of items.
     */
    public static final String TABLE = "Activity";

    @SerializedName("description")
    @Expose
    private String description;
    @SerializedName("items")
    @Expose
    private List<ActivityItem> items = null;

    public String getDescription() {
        return description;
    }

    public List<ActivityItem> getItems() {
        return items;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setItems(List<ActivityItem> items) {
        this.items = items;
    }

}
