/*
 * Gson binds the "plan" JSON object to a Plan; getPlan returns null when the answer lacks that
 * key.
 */
package pt.fenbevio.grid.data.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Answer of "plan": the training plan.
 */
public class PlanResponse extends BaseResponse {
    @SerializedName("plan")
    @Expose
    private Plan plan;

    public Plan getPlan() {
        return plan;
    }
}
