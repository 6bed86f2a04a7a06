package app.callback;

import api.ApiError;

/**
 * Reports a class's new booking status by class id; an error carries the server's message.
 */
public interface BookingCallback {
    void onBookingUpdated(int classId, int status);

    void onBookingError(ApiError error, String message);
}
