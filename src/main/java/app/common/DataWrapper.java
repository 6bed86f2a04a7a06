/*
 * Carries either a result or an ApiError from the data layer, plus an optional id stored as a
 * String whatever form it was given in. dispatch hands the outcome to an RxJava SingleEmitter, and
 * the is and has methods let callers test the outcome in different ways.
 */
package app.common;

import androidx.annotation.NonNull;

import api.ApiError;

import io.reactivex.SingleEmitter;

public class DataWrapper<T> {
    private T data;
    private ApiError exception;
    private String dataId;

    public DataWrapper(ApiError exception) {
        this.exception = exception;
    }

    public DataWrapper(ApiError exception, int id) {
        this.exception = exception;
        this.dataId = String.valueOf(id);
    }

    public DataWrapper(ApiError exception, String dataId) {
        this.exception = exception;
        this.dataId = dataId;
    }

    public DataWrapper(T data) {
        this.data = data;
    }

    public DataWrapper(T data, int dataId) {
        this.data = data;
        this.dataId = String.valueOf(dataId);
    }

    public DataWrapper(T data, String dataId) {
        this.data = data;
        this.dataId = dataId;
    }

    public static <T> DataWrapper<T> createError() {
        return new DataWrapper<>(new ApiError(2));
    }

    /**
     * Only a wrapper with no exception and non-null data reaches onSuccess. Otherwise onError gets
     * getException(), which is null when only the data was missing.
     */
    public void dispatch(SingleEmitter<T> callback) {
        if (isSuccessful() && data != null) {
            callback.onSuccess(data);
            return;
        }

        callback.onError(getException());
    }

    public T getData() {
        return data;
    }

    public ApiError getException() {
        return exception;
    }

    public String getDataId() {
        return dataId;
    }

    /**
     * An id built from the int 42 yields 42; a null or non-numeric id throws
     * NumberFormatException.
     */
    public int getDataIdAsInt() {
        return Integer.parseInt(dataId);
    }

    /**
     * An exception whose isError() is false makes this false, even though isSuccessful is also
     * false.
     */
    public boolean hasException() {
        return exception != null && exception.isError();
    }

    public boolean isSuccessful() {
        return exception == null;
    }
    public boolean hasValidData() {return exception == null && data != null;}

    @NonNull
    @Override
    public String toString() {
        return "DataWrapper{" + //NON-NLS
                "data=" + data + // NON-NLS
                ", exception=" + exception + // NON-NLS
                ", id='" + dataId + '\'' + // NON-NLS
                '}';
    }
}
