/*
 * Receives one result, wrapped as a DataWrapper of T.
 */
package app.callback;

import app.common.DataWrapper;

public interface TaskCallback<T> {
    void onResult(DataWrapper<T> wrapper);
}
