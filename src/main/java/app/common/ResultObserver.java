/*
 * Adapts LiveData updates of DataWrapper into a two-method callback: a null wrapper, or one
 * carrying an exception, goes to onError, and anything else goes to onSuccess with its data, which
 * may itself be null.
 */
package app.common;

import androidx.lifecycle.Observer;

import api.ApiError;

public class ResultObserver<T> implements Observer<DataWrapper<T>> {
    private ResultCallback<T> callback;

    public interface ResultCallback<T> {
        void onSuccess(T data);
        void onError(ApiError exception);
    }

    public ResultObserver(ResultCallback<T> callback) {
        this.callback = callback;
    }

    @Override
    public void onChanged(DataWrapper<T> data) {
        if (data != null) {
            if (data.getException() != null)
                callback.onError(data.getException());
            else
                callback.onSuccess(data.getData());
        } else {
            callback.onError(new ApiError(0));
        }
    }
}
