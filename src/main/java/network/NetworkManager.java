package network;

import java.util.concurrent.TimeUnit;

import javax.net.ssl.HttpsURLConnection;

import okhttp3.OkHttpClient;

/**
 * Holds the one OkHttp client used for plain downloads, built like the API client: the platform
 * host name check, 10 seconds to connect and 30 to read or write.
 */
public class NetworkManager {

    private static NetworkManager instance;

    private final OkHttpClient client;

    private NetworkManager() {
        client = new OkHttpClient.Builder()
                .hostnameVerifier((hostname, session) -> HttpsURLConnection.getDefaultHostnameVerifier().verify(hostname, session))
                .connectTimeout(10, TimeUnit.SECONDS)
                .readTimeout(30, TimeUnit.SECONDS)
                .writeTimeout(30, TimeUnit.SECONDS)
                .build();
    }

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
