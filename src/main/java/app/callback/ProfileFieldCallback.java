/*
 * Reports an updated result of type T or an ApiError, each paired with the ProfileFieldWrapper
 * involved.
 */
package app.callback;

import api.ApiError;
import pt.fenbevio.grid.data.model.ProfileFieldWrapper;

public interface ProfileFieldCallback<T> {
    void onProfileFieldUpdated(T response, ProfileFieldWrapper wrapper);

    void onProfileFieldError(ApiError error, ProfileFieldWrapper wrapper);
}
