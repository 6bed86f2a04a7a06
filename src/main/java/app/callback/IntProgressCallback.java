package app.callback;

import api.ApiError;

/**
 * Reports progress by file index; an error names the path of the file that failed.
 */
public interface IntProgressCallback {
    void onProgress(int fileIndex, int totalFiles);

    void onError(ApiError error, String filePath);
}
