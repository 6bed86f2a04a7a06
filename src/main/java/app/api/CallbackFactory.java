/*
 * Adapts a TaskCallback into an ApiCallback so that a parsed body and an ApiError both reach the
 * same onResult as a DataWrapper. createCallback turns on the session reset for 401 or 403, while
 * createCallbackWithFlag lets the caller choose.
 */
package app.api;

import app.callback.TaskCallback;
import app.common.DataWrapper;
import api.ApiError;

public class CallbackFactory<T> {

    public ApiCallback<T> createCallback(TaskCallback<T> callback) {
        return createCallbackWithFlag(callback, true);
    }

    public ApiCallback<T> createCallbackWithFlag(TaskCallback<T> callback, boolean resetSessionOnAuth) {
        return new ApiCallback<T>(resetSessionOnAuth) {
            @Override
            protected void onData(T data) {
                callback.onResult(new DataWrapper<>(data));
            }

            @Override
            protected void onError(ApiError e) {
                callback.onResult(new DataWrapper<>(e));
            }
        };
    }

}
