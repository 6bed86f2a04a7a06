/*
 * Maps the JSON keys must_update, recommend_update and grid_config onto three fields. The getters
 * return the values exactly as parsed, and the nested menu layout comes back as a GridConfig.
 */
package pt.fenbevio.grid.data.model.config;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class AppConfig {
    /**
     * Boxed types keep a missing key as null rather than false or 0, so callers must check before
     * unboxing. Unlike MenuGroup.getEnabled, these getters apply no default.
     */
    @SerializedName("must_update")
    @Expose
    private Boolean mustUpdate;

    @SerializedName("recommend_update")
    @Expose
    private Integer recommendUpdate;

    @SerializedName("grid_config")
    @Expose
    private GridConfig gridConfig;

    public Boolean getMustUpdate() {
        return mustUpdate;
    }

    public Integer getRecommendUpdate() {
        return recommendUpdate;
    }

    public GridConfig getGridConfig() {
        return gridConfig;
    }

    public void setGridConfig(GridConfig gridConfig) {
        this.gridConfig = gridConfig;
    }

    public void setMustUpdate(Boolean mustUpdate) {
        this.mustUpdate = mustUpdate;
    }

    public void setRecommendUpdate(Integer recommendUpdate) {
        this.recommendUpdate = recommendUpdate;
    }
}
