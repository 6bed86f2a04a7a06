package pt.fenbevio.grid;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.squareup.picasso.PicassoProvider;

import org.robolectric.Robolectric;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import api.ApiError;
import app.callback.ConfigCallback;
import app.manager.ConfigManager;
import app.manager.SessionManager;
import pt.fenbevio.grid.data.model.config.AppConfig;

/**
 * Test helper: a seed member of the stand-in server logged in with the configuration loaded, as
 * the start screen leaves them for the main screen, and the server's state read back with plain
 * requests.
 */
public final class SeedMember {
    /**
     * Only static helpers; no instances.
     */
    private SeedMember() {
    }

    public static void login(String email, String pin) {
        // Picasso's provider hands it the context; Robolectric starts no manifest providers itself
        Robolectric.setupContentProvider(PicassoProvider.class);
        // Writes the hash and drops the singletons, so getInstance below builds a new
        // ConfigManager.
        TestSupport.login(email, pin);
        // An array, so the anonymous callback can set a flag that the lambda reads.
        boolean[] loaded = new boolean[1];
        ConfigManager.getInstance().setListener(new ConfigCallback() {
            @Override
            public void onConfigLoaded(AppConfig response) {
                loaded[0] = true;
            }

            @Override
            public void onError(ApiError error) {
                // A configuration error fails the test instead of letting the wait run out.
                throw new AssertionError("no configuration", error);
            }
        });
        // Runs the main looper until the configuration arrives.
        TestSupport.await(() -> loaded[0]);
    }

    /** Asks the server directly, as the logged-in member: {@code query("m=getnotification")}. */
    public static JsonObject query(String params) throws IOException {
        // The params are appended as given, so the caller must encode them.
        URL url = new URL(System.getProperty("pt.fenbevio.grid.baseUrl") + "/app.php?hash="
                + SessionManager.getInstance().getToken() + "&" + params);
        try (InputStream in = url.openStream()) {
            // The reply must be a JSON object; anything else makes getAsJsonObject throw.
            return JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject();
        }
    }
}
