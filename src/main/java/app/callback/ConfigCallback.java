/*
 * Delivers a loaded AppConfig, or an ApiError when loading fails.
 */
package app.callback;

import api.ApiError;
import pt.fenbevio.grid.data.model.config.AppConfig;

public interface ConfigCallback {
    void onConfigLoaded(AppConfig response);
    void onError(ApiError error);
}
