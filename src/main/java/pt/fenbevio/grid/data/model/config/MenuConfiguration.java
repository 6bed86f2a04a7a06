/*
 * Wraps only the grid_config key, the same one AppConfig reads, so a payload holding just that
 * object can still be parsed into a GridConfig.
 */
package pt.fenbevio.grid.data.model.config;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class MenuConfiguration {
    @SerializedName("grid_config")
    @Expose
    private GridConfig gridConfig;

    public GridConfig getGridConfig() {
        return gridConfig;
    }

    public void setGridConfig(GridConfig gridConfig) {
        this.gridConfig = gridConfig;
    }
}
