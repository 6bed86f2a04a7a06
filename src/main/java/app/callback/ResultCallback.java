/*
 * A generic callback: onSuccess receives a T and onError receives an ApiError. Several callbacks
 * here fix T.
 */
package app.callback;

import api.ApiError;

public interface ResultCallback<T> {
    void onSuccess(T data);

    void onError(ApiError error);
}
