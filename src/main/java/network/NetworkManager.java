package network;

import app.api.GridRemoteDataSource;

import okhttp3.OkHttpClient;

/**
 * Holds the one OkHttp client used for plain downloads, built as the API client is.
 */
public class NetworkManager {

    private static NetworkManager instance;

    private final OkHttpClient client;

    private NetworkManager() {
        // Built by the same factory as the API client, so plain downloads share its settings.
        client = GridRemoteDataSource.createHttpClient();
    }

    /**
     * Synchronized so concurrent first calls build only one client.
     */
    public static synchronized NetworkManager getInstance() {
        if (instance == null) {
            instance = new NetworkManager();
        }
        return instance;
    }

    public OkHttpClient getClient() {
        return client;
    }
}
