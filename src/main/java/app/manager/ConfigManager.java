/*
 * Holds the server base URL and the grid configuration as a lazily created singleton.
 * getGridConfig returns the cached gridConfig, or else schedules fetchConfig on the network
 * executor and answers at once from loadConfig's local sources. fetchConfig calls
 * GridRepository.loadSchoolInfo. A success caches the result, saves its JSON on the disk executor
 * and posts it to the listener on the main thread. A failure falls back to loadConfig and reports
 * an error only when that too yields nothing. setListener also starts a fetch.
 */
package app.manager;

import app.callback.ConfigCallback;
import api.ApiError;
import app.executors.AppExecutors;
import app.logging.Logger;
import app.prefs.PreferencesDataSource;
import app.repository.GridRepository;
import app.util.FileUtil;

import com.google.gson.Gson;

import pt.fenbevio.grid.data.model.config.AppConfig;
import pt.fenbevio.grid.data.model.config.GridConfig;

public class ConfigManager {
    private static final Object lock = new Object();

    /**
     * volatile lets threads that skip the lock in getInstance see a fully built instance.
     */
    private static volatile ConfigManager instance;

    private ConfigCallback listener;

    private GridConfig gridConfig;
    private String baseUrl;
    private AppExecutors dispatcher;

    private ConfigManager() {
        initBaseUrl();
        dispatcher = AppExecutors.getInstance();
    }

    /**
     * Sources are tried in order: the grid_config_cdup.json asset, then the JSON saved in
     * preferences by saveConfig, then the grid_configuration.json asset; whichever is used gets
     * mustUpdate set to false.
     */
    private AppConfig loadConfig() {
        AppConfig appConfig = FileUtil.loadJsonAsset("grid_config_cdup.json", AppConfig.class);
        if(appConfig!=null)
            appConfig.setMustUpdate(Boolean.FALSE);
        if(appConfig!=null) {
            appConfig.setMustUpdate(Boolean.FALSE);
            return appConfig;
        }
        String savedJson =
                PreferencesDataSource.getInstance().getGridConfiguration();
        AppConfig config = new Gson().fromJson(
                savedJson,
                AppConfig.class);
        if (config == null) {
            // IO operation
            config = FileUtil.loadJsonAsset("grid_configuration.json", AppConfig.class);
        }
        if (config != null) {
            config.setMustUpdate(Boolean.FALSE);
        }
        return config;
    }


    public static ConfigManager getInstance() {
        if (instance == null) {
            synchronized (lock) {
                if (instance == null) {
                    instance = new ConfigManager();
                }
            }
        }
        return instance;
    }



    private void initBaseUrl() {
        // Not read from the loaded configuration; the system property points it at another server.
        baseUrl = System.getProperty("pt.fenbevio.grid.baseUrl", "https://portal.example");

        Logger.tag("ConfigManager").debug("init() with base URL: %s", baseUrl);
    }

    private void fetchConfig() {
        GridRepository provider = GridRepository.getInstance();
        provider.loadSchoolInfo(new ConfigCallback() {
            private void notifyConfigLoaded(final AppConfig config) {
                // The listener may have been cleared since this was posted.
                if (listener == null) {
                    return;
                }
                listener.onConfigLoaded(config);
            }

            private void notifyError(final ApiError error) {
                if (listener == null) {
                    return;
                }
                listener.onError(error);
            }

            // The listener is checked before posting as well, so nothing is queued when no one
            // listens.
            private void postConfigLoaded(final AppConfig config) {
                if (listener == null) {
                    return;
                }

                dispatcher.getMainThreadExecutor().execute(() -> notifyConfigLoaded(config));
            }

            @Override
            public void onError(ApiError error) {
                // A failed fetch still delivers a configuration through the listener's
                // onConfigLoaded when a local source has one, and caches its grid part; the
                // listener's onError is reached only when all local sources are empty.
                AppConfig config = loadConfig();
                if (config != null) {
                    postConfigLoaded(config);
                    gridConfig = config.getGridConfig();
                } else {
                    dispatcher.getMainThreadExecutor().execute(() -> notifyError(error));
                }

            }

            @Override
            public void onConfigLoaded(final AppConfig config) {
                gridConfig = config.getGridConfig();
                // The saved JSON becomes loadConfig's second source on later runs when the first
                // asset is missing.
                saveConfigAsync(config);
                postConfigLoaded(config);
            }
        });
    }

    private static void saveConfig(AppConfig config) {
        // grava nas Shared preferences o json recebido do servidor
        String json = new Gson().toJson(config);
        PreferencesDataSource.getInstance().saveGridConfiguration( json);
    }

    private void saveConfigAsync(final AppConfig config) {
        dispatcher.getDiskExecutor().execute(() -> saveConfig(config));
    }

    public String getBaseUrl() {
        return baseUrl;
    }

    public GridConfig getGridConfig() {
        GridConfig config = gridConfig;
        // The local fallback is not cached here, so until a fetch stores gridConfig every call
        // reads the local sources again and schedules another fetch.
        if (config == null) {
            // pede as configurações ao servidor e usa entretanto as do ficheiro
            dispatcher.getNetworkExecutor().execute(this::fetchConfig);
            AppConfig local = loadConfig();
            config = local == null ? null : local.getGridConfig();
        }
        return config;
    }

    public void clearListener() {
        listener = null;
    }

    /**
     * Sets the configuration listener and fetches the configuration in the background.
     * @param callback The listener to be added.
     */
    public void setListener(ConfigCallback callback) {
        listener = callback; // check null not necessary (if there's no listener, it's just not notified)
        dispatcher.getNetworkExecutor().execute(this::fetchConfig);
    }



}
