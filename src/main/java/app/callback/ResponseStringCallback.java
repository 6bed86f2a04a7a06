/*
 * Delivers a BaseResponse on success or an ApiError on failure, each with a String tag.
 */
package app.callback;

import api.ApiError;
import pt.fenbevio.grid.data.model.BaseResponse;

public interface ResponseStringCallback {
    void onSuccessResponse(BaseResponse response, String tag);

    void onErrorResponse(ApiError error, String tag);
}
