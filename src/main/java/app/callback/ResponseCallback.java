package app.callback;

import api.ApiError;
import pt.fenbevio.grid.data.model.BaseResponse;

/**
 * The tag tells the listener which request a result belongs to.
 */
public interface ResponseCallback {
    void onResponse(BaseResponse response, String tag);
    void onFailure(ApiError error, String tag);
}
