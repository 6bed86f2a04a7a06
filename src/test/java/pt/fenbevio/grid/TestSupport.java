package pt.fenbevio.grid;

import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;

import androidx.room.RoomDatabase;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.io.InputStreamReader;
import java.lang.reflect.Field;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.function.BooleanSupplier;

import org.robolectric.RuntimeEnvironment;

import stubserver.StubServer;

/**
 * Shared test support: starts the app.php stand-in server (stubs/server) and gives every
 * Robolectric test fresh app singletons.
 */
public final class TestSupport {

    /** Classes holding a process-wide instance in a static field named "instance". */
    private static final String[] SINGLETONS = {
            "app.manager.SessionManager",
            "app.manager.NotificationManager",
            "app.manager.ConfigManager",
            "app.api.GridRemoteDataSource",
            "app.repository.GridRepository",
            "evtalin.GridRepository",
            "pt.fenbevio.grid.data.source.local.GridDatabase",
            "app.prefs.PreferencesDataSource",
            "app.file.MediaDownloader",
    };

    private TestSupport() {
    }

    /**
     * Call from @Before: starts the stand-in server once per JVM (it sets the system property
     * pt.fenbevio.grid.baseUrl to its address), reloads its seed data and drops the app singletons.
     */
    public static StubServer server() {
        // Firebase asks Google's servers for the push token at log-in: a closed local proxy
        // refuses that at once, so tests reach no host but this machine.
        System.setProperty("https.proxyHost", "127.0.0.1");
        System.setProperty("https.proxyPort", "9");
        // Loopback bypasses the proxy, for https too, so the test server stays reachable.
        System.setProperty("http.nonProxyHosts", "127.0.0.1|localhost");
        StubServer server = StubServer.shared();
        // The server must not be reset while the last test's requests are still running.
        awaitBackgroundWork();
        server.reset();
        resetSingletons();
        return server;
    }

    /**
     * Lets the last test's background requests end first: one still running after the reset would
     * meet the new session (a 401 on its old hash ends the new one).
     */
    private static void awaitBackgroundWork() {
        // Waits at most five seconds, then carries on anyway.
        long end = System.currentTimeMillis() + 5_000;
        while (System.currentTimeMillis() < end && backgroundBusy()) {
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    private static boolean backgroundBusy() {
        for (Thread thread : Thread.getAllStackTraces().keySet()) {
            String name = thread.getName();
            // Threads from the app's executors, OkHttp, Rx and Room's disk I/O. Idle pool threads
            // wait or park, so they do not count as busy.
            boolean app = name.startsWith("pool-") || name.startsWith("OkHttp") || name.startsWith("Rx")
                    || name.startsWith("arch_disk_io");
            if (app && (thread.getState() == Thread.State.RUNNABLE || thread.getState() == Thread.State.BLOCKED)) {
                return true;
            }
        }
        return false;
    }

    /** Drops every app singleton (closing the Room database) so the next getInstance() starts afresh. */
    public static void resetSingletons() {
        for (String name : SINGLETONS) {
            try {
                Field field = Class.forName(name).getDeclaredField("instance");
                field.setAccessible(true);
                Object value = field.get(null);
                // The database is closed before it is dropped, so no connection outlives the test.
                if (value instanceof RoomDatabase) {
                    ((RoomDatabase) value).close();
                }
                // With the static field null, the next getInstance() builds a new instance.
                field.set(null, null);
            } catch (ClassNotFoundException | NoSuchFieldException e) {
                // left out of this build
            } catch (IllegalAccessException e) {
                throw new IllegalStateException(e);
            }
        }
    }

    /**
     * Logs a seeded member (stubs/appphp-data.json) in on the stand-in server and keeps the answered
     * hash where the app stores it ("gridprefs"), as an earlier log-in would have; the singletons
     * are dropped so that SessionManager reads it.
     */
    public static void login(String email, String pin) {
        try {
            // Email and PIN are URL-encoded, so characters such as "@" or "+" reach the server
            // unchanged.
            URL url = new URL(System.getProperty("pt.fenbevio.grid.baseUrl") + "/app.php?auth="
                    + URLEncoder.encode(email, "UTF-8") + "&pin=" + URLEncoder.encode(pin, "UTF-8"));
            JsonObject reply;
            try (InputStreamReader in = new InputStreamReader(url.openStream(), StandardCharsets.UTF_8)) {
                reply = JsonParser.parseReader(in).getAsJsonObject();
            }
            // commit() writes at once, so the SessionManager built next reads the hash.
            RuntimeEnvironment.getApplication()
                    .getSharedPreferences("gridprefs", Context.MODE_PRIVATE).edit()
                    .putString("hash", reply.get("hash").getAsString())
                    .putString("username", email)
                    .commit();
        } catch (IOException e) {
            throw new IllegalStateException("log-in on the stand-in server failed", e);
        }
        // Drops any SessionManager built before the hash was stored.
        resetSingletons();
    }

    /**
     * Runs the main looper (where the app posts its results) until the condition holds; fails after
     * twenty seconds (a loaded machine is slow).
     */
    public static void await(BooleanSupplier condition) {
        // The deadline is only checked while the condition is still false.
        long end = System.currentTimeMillis() + 20_000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out waiting");
            }
            // Runs the tasks posted to the main looper, where the app delivers its results.
            shadowOf(Looper.getMainLooper()).idle();
            try {
                // The pause gives background threads time to post their next results.
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }
}
