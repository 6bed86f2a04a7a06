package app.callback;

import api.ApiError;

/**
 * Reports completed out of total; a failure names the file path.
 */
public interface ProgressErrorCallback {
    void onProgressUpdate(int completed, int total);
    void onProgressFailure(ApiError error, String filePath);
}
