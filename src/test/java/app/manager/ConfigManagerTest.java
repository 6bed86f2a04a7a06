/*
 * Robolectric tests of how ConfigManager delivers an AppConfig to its ConfigCallback listener:
 * from the server, from the bundled configuration when the server can't be reached, and when the
 * listener is cleared while an answer is pending. load registers a listener and waits until it has
 * received either a config or an error.
 */
package app.manager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import api.ApiError;
import app.callback.ConfigCallback;

import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.atomic.AtomicReference;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import pt.fenbevio.grid.TestSupport;
import pt.fenbevio.grid.data.model.config.AppConfig;

@RunWith(RobolectricTestRunner.class)
public class ConfigManagerTest {

    private static AppConfig load() {
        // The reference is typed as Object so it can hold either an AppConfig or an ApiError.
        // Whichever arrives first ends the wait.
        AtomicReference<Object> result = new AtomicReference<>();
        ConfigManager.getInstance().setListener(new ConfigCallback() {
            @Override
            public void onConfigLoaded(AppConfig response) {
                result.set(response);
            }

            @Override
            public void onError(ApiError error) {
                result.set(error);
            }
        });
        TestSupport.await(() -> result.get() != null);
        // If an error arrived, this cast throws a ClassCastException and the test fails.
        return (AppConfig) result.get();
    }

    @Test
    public void theServerConfigurationEnablesTheMembersMenu() {
        TestSupport.server();
        TestSupport.login("treinador@example.pt", "5678");

        AppConfig config = load();
        assertFalse(config.getMustUpdate());
        assertTrue(config.getGridConfig().getAccessLog().getEnabled());
        assertFalse(config.getGridConfig().getDashboard().getEnabled());
    }

    @Test
    public void withoutTheServerTheBundledConfigurationStandsIn() {
        TestSupport.server();
        String baseUrl = System.getProperty("pt.fenbevio.grid.baseUrl");
        // The property applies to the whole test process, so the finally block restores it for
        // later tests.
        System.setProperty("pt.fenbevio.grid.baseUrl", "http://127.0.0.1:9");
        try {
            // Singletons built earlier in the test are reset, so the ones made next start from the
            // changed URL.
            TestSupport.resetSingletons();
            AppConfig config = load();
            assertFalse(config.getMustUpdate());
            // The dashboard is disabled in the server's config (see the first test) but enabled
            // here. This shows the config came from the bundled copy.
            assertTrue(config.getGridConfig().getDashboard().getEnabled());
        } finally {
            System.setProperty("pt.fenbevio.grid.baseUrl", baseUrl);
        }
    }

    @Test
    public void aConfigReadKeepsTheListenerAndAListenerClearedInFlightGetsNothing() throws InterruptedException {
        TestSupport.server();
        AtomicInteger loaded = new AtomicInteger();
        ConfigCallback callback = new ConfigCallback() {
            @Override
            public void onConfigLoaded(AppConfig response) {
                loaded.incrementAndGet();
            }

            @Override
            public void onError(ApiError error) {
            }
        };
        ConfigManager.getInstance().setListener(callback);
        // The read before any answer starts a fetch of its own; both answer the listener.
        assertNotNull(ConfigManager.getInstance().getGridConfig());
        // One answer comes from setListener and one from the fetch started by getGridConfig, which
        // makes 2.
        TestSupport.await(() -> loaded.get() == 2);

        ConfigManager.getInstance().setListener(callback);
        ShadowLooper looper = shadowOf(Looper.getMainLooper());
        // Polls up to 2000 times at 10 ms, about 20 s, while the main looper has nothing queued.
        // It stops once the answer's delivery has been posted but not yet run.
        for (int i = 0; i < 2000 && looper.isIdle(); i++) {
            Thread.sleep(10);
        }
        // Cleared after the answer has come in, before the listener is called.
        ConfigManager.getInstance().clearListener();
        // Running the queued delivery after clearListener must call no listener, so the count
        // stays at 2.
        looper.idle();
        assertEquals(2, loaded.get());
    }
}
