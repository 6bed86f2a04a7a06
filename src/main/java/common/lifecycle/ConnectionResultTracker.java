package common.lifecycle;

import api.AvailabilityException;

import collection.ArrayMap;

import connection.ConnectionResult;

import java.util.Map;
import java.util.Set;

import tasks.TaskCompletionSource;

/**
 * Collects one connection result per API key and completes the task once the pending count reaches
 * zero.
 */
public final class ConnectionResultTracker {
    private boolean failed; // True if we have failed to connect, false otherwise.
    private int pendingCount; // The number of pending results.
    private TaskCompletionSource<Map<ApiKey<?>, String>> task; // The task.
    private ArrayMap<ApiKey<?>, String> messages; // The set of API messages to use when constructing the task.
    private ArrayMap<ApiKey<?>, ConnectionResult> results; // The set of API errors to use when constructing exceptions.

    public ConnectionResultTracker(Iterable<ApiKey<?>> keys, TaskCompletionSource<Map<ApiKey<?>, String>> task) {
        this.task = task;
        this.messages = new ArrayMap<>();
        this.results = new ArrayMap<>();
        for (ApiKey<?> key : keys) {
            this.results.put(key, null);
        }
        // One pending result per key; the task completes when the last one arrives.
        this.pendingCount = this.results.keySet().size();
    }

    public final Set<ApiKey<?>> getKeys() {
        return this.results.keySet();
    }

    public final void onResult(ApiKey<?> key, ConnectionResult result, String message) {
        // Store the result.
        this.results.put(key, result);
        this.messages.put(key, message);

        // Deduct.
        this.pendingCount--;

        // Refresh failed state and signal completion of the task if this is the last result to
        // trickle in.
        if (!result.N()) {
            // One failing result marks the whole set failed, even if later results succeed.
            this.failed = true; // Track if we have failed.
        }

        if (this.pendingCount == 0) {
            // If we've failed, construct the AvailabilityException and notify the task accordingly.  Otherwise,
            // notify with the full set of API messages.
            if (this.failed) {
                // On failure the exception carries all results, successes included.
                AvailabilityException exception = new AvailabilityException(this.results);
                task.b(exception);
            } else {
                task.c(this.messages);
            }
        }
    }

}
