package app.api;

import api.ApiError;
import app.executors.AppExecutors;
import app.logging.Logger;
import app.manager.SessionManager;
import app.network.NetworkException;
import app.util.NetworkUtil;
import java.io.IOException;
import java.net.HttpURLConnection;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/***
 * Receive events from API calls and process them on an executor of {@link AppExecutors}.
 * The session manager is notified if the user session is unauthorized
 */
abstract class ApiCallback<T> implements Callback<T> {
    /**
     * Defaults to true, so subclasses built with the no-argument constructor always report auth
     * failures to the session manager.
     */
    private boolean handleAuthError;

    public ApiCallback() {
        handleAuthError = true;
    }

    public ApiCallback(boolean handleAuthError) {
        this.handleAuthError = handleAuthError;
    }

    protected abstract void onError(ApiError e);
    protected abstract void onData(T data);

    @Override
    public void onResponse(Call<T> call, Response<T> response) {
        // Response handling runs on the network executor rather than the thread Retrofit calls
        // back on, so onData and onError are never invoked on the callback thread.
        AppExecutors.getInstance().networkIO().execute(()->processResponse(response));
    }

    @Override
    public void onFailure(Call<T> call, Throwable t) {
        Logger.tag("GridApiCallback").error("onFailure() called with: call = [" + call + "], t = [" + t + "]");

        // Failures are logged here on the calling thread, then passed to the same executor as
        // responses so both paths reach the listener the same way.
        AppExecutors.getInstance().networkIO().execute(()->processFailure(t));
    }

    /**
     * Notify {@link #onError(ApiError)} listener of a failed call
     */
    private void processFailure(Throwable t){
        onError(toApiError(t));
    }

    /**
     * Notify {@link #onData(Object)} listener of a successful API response, or {@link #onError(ApiError)} otherwise
     */
    private void processResponse(Response<T> response){
        if(response.isSuccessful()){
            // A 204 counts as success for HTTP but is reported as error 4, so onData is never
            // called without a body.
            if(response.code() == HttpURLConnection.HTTP_NO_CONTENT){
                onError(new ApiError(4));

            } else if (response.body() != null){
                onData(response.body());

            } else
                onError(defaultError());

        } else {
            // Every non-2xx code goes through here; only 401 and 403 get a specific error.
            onError(handleClientError(response.code()));
        }
    }

    private ApiError toApiError(Throwable t){
        ApiError error;
        if (t instanceof NetworkException) {
            error = new ApiError(3);

        } else if (t instanceof IOException) {
            // An IOException while the device is offline becomes error 2; with a connection
            // present it is treated as a generic error 0.
            error = NetworkUtil.isNetworkConnected() ? defaultError() : new ApiError(2);

        } else
            error = defaultError();

        return error;
    }

    /**
     * On 401 or 403 return an unauthorized error and, if enabled, notify the {@link SessionManager};
     * any other code gives the default error to be passed on to {@link #onError(ApiError)}
     */
    private ApiError handleClientError(int code){
        ApiError error;
        switch (code){
            case HttpURLConnection.HTTP_UNAUTHORIZED:
            case HttpURLConnection.HTTP_FORBIDDEN:
                error = new ApiError(1);
                // The error is returned either way; only the session notification depends on the
                // flag.
                if (handleAuthError) {
                    SessionManager.getInstance().reset();
                }
                break;
            default:
                error = defaultError();
        }
        return error;
    }

    private ApiError defaultError(){
        return new ApiError(0);
    }
}
