/*
 * Describes one entry of a menu group as parsed from JSON: a numeric id, a description, a resource
 * name and a sort position.
 */
package pt.fenbevio.grid.data.model.config;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class GridMenuItem {
    @SerializedName("id")
    @Expose
    private Integer id;

    @SerializedName("description")
    @Expose
    private String description;

    @SerializedName("resource_name")
    @Expose
    private String resourceName;

    /**
     * Defaults to 999 when the JSON has no "order" key, because Gson runs this initializer through
     * the implicit no-argument constructor. In an ascending sort, an item with an explicit order
     * such as 1 therefore comes before items that have none.
     */
    @SerializedName("order")
    @Expose
    private int order = 999;

    public String getDescription() {
        return description;
    }

    public Integer getId() {
        return id;
    }

    public int getOrder() {
        return order;
    }

    public String getResourceName() {
        return resourceName;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public void setOrder(int order) {
        this.order = order;
    }

    public void setResourceName(String resourceName) {
        this.resourceName = resourceName;
    }
}
