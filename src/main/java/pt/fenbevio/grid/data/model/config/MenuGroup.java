/*
 * Describes one menu section parsed from JSON: an enabled flag, a label, its items and a sort
 * position. It also holds an int type that no JSON key maps and that is set only through setType.
 */
package pt.fenbevio.grid.data.model.config;

import java.util.List;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class MenuGroup {
    @SerializedName("enabled")
    @Expose
    private Boolean enabled;

    @SerializedName("label")
    @Expose
    private String label;

    private int type;

    @SerializedName("items")
    @Expose
    private List<GridMenuItem> items = null;

    /**
     * Uses the same 999 default as GridMenuItem when the key is absent.
     */
    @SerializedName("order")
    @Expose
    private int order = 999;

    public Boolean getEnabled() {
        // A missing or null "enabled" key reads as false, so a section has to be switched on
        // explicitly.
        return enabled != null && enabled;
    }

    public List<GridMenuItem> getItems() {
        return items;
    }

    public String getLabel() {
        return label;
    }

    public int getOrder() {
        return order;
    }

    public int getType() {
        return type;
    }

    public void setEnabled(Boolean enabled) {
        this.enabled = enabled;
    }

    public void setItems(List<GridMenuItem> items) {
        this.items = items;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public void setOrder(int order) {
        this.order = order;
    }

    public void setType(int type) {
        this.type = type;
    }
}
