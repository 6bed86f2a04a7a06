/*
 * Receives a ResponseAuth on success or an ApiError on failure.
 */
package app.callback;

import api.ApiError;
import pt.fenbevio.grid.data.model.ResponseAuth;

public interface AuthCallback {
    void onAuthSuccess(ResponseAuth response);

    void onError(ApiError error);
}
