package app.callback;

import api.ApiError;

/**
 * Reports a class's new waiting list status by class id; an error carries the server's message.
 */
public interface WaitingListCallback {
    void onWaitingListUpdated(int classId, int status);
    void onWaitingListError(ApiError error, String message);
}
