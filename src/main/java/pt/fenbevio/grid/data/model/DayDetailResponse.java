package pt.fenbevio.grid.data.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Answer of "day_detail": the plan of one day.
 */
public class DayDetailResponse extends BaseResponse {
    @SerializedName("day_detail")
    @Expose
    private DayDetail dayDetail;

    /**
     * Null when the answer lacks "day_detail".
     */
    public DayDetail getDayDetail() {
        return dayDetail;
    }
}
