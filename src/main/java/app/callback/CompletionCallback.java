/*
 * Signals completion without data, or failure with an ApiError.
 */
package app.callback;

import api.ApiError;

public interface CompletionCallback {
    void onComplete();
    void onFailed(ApiError error);
}
