/*
 * Robolectric tests of the profile screen for a logged-in seed member. Each test opens the screen
 * through the bottom navigation and waits for the server's name to be bound. One test checks the
 * shown email and phone, hands a freshly written JPEG back to the fragment and polls the server
 * until the profile photo changes. The other two press log-out or delete-account and share
 * endSession, which checks the splash screen, the cleared token, the emptied local store and the
 * server's refusal of the old hash.
 */
package app.profile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.view.View;
import android.widget.TextView;

import org.robolectric.RuntimeEnvironment;

import com.google.android.material.bottomnavigation.BottomNavigationView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.io.File;
import java.io.FileOutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.concurrent.Callable;
import java.util.concurrent.Executors;

import app.manager.SessionManager;
import app.training.TrainingHost;
import pt.fenbevio.cdup.R;
import pt.fenbevio.grid.TestSupport;
import pt.fenbevio.grid.ui.MainActivity;
import pt.fenbevio.grid.ui.login.SplashActivity;

@RunWith(RobolectricTestRunner.class)
public class ProfileSimpleFragmentTest {
    private ActivityController<MainActivity> controller;

    @Before
    public void setUp() {
        controller = TrainingHost.start("aluno@example.pt", "1234");
    }

    @After
    public void tearDown() {
        // Ends the activity's lifecycle so the next test's setUp builds a new one.
        controller.pause().stop().destroy();
    }

    private ProfileSimpleFragment openProfile() {
        ((BottomNavigationView) controller.get().findViewById(R.id.navigation)).setSelectedItemId(5);
        ProfileSimpleFragment fragment = TrainingHost.await(controller.get().getSupportFragmentManager(), "ProfileSimpleFragment");
        // The name only appears once the server's profile is bound, so the email and phone asserts
        // that follow see real data instead of empty views.
        TestSupport.await(() -> "Ana Aluno".contentEquals(((TextView) fragment.getView().findViewById(R.id.profile_name)).getText()));
        return fragment;
    }

    @Test
    public void theProfileShowsTheServersDataAndANewPhotoReachesTheServer() throws Exception {
        ProfileSimpleFragment fragment = openProfile();
        assertEquals("aluno@example.pt", ((TextView) fragment.getView().findViewById(R.id.profile_email)).getText().toString());
        assertEquals("910000001", ((TextView) fragment.getView().findViewById(R.id.profile_phone)).getText().toString());

        // A real 40x40 JPEG in the cache gives the fragment a file Uri it can read, as a picker's
        // answer would.
        File picture = new File(RuntimeEnvironment.getApplication().getCacheDir(), "new.jpg");
        try (FileOutputStream out = new FileOutputStream(picture)) {
            Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        // Hands the file back as an answer to request code 1 with RESULT_OK.
        fragment.onActivityResult(1, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picture)));
        // The upload has reached the server once the profile's foto field starts with /files/.
        TestSupport.await(() -> TrainingHost.query("m=perfil").getAsJsonObject("perfil").get("foto").getAsString().startsWith("/files/"));
    }

    @Test
    public void logOutReturnsToLogInWithTheLocalDataWiped() throws Exception {
        endSession(R.id.profile_logout);
    }

    @Test
    public void deletingTheAccountReturnsToLogInWithTheLocalDataWiped() throws Exception {
        endSession(R.id.profile_delete_account);
    }

    private void endSession(int button) throws Exception {
        View view = openProfile().getView();
        // Kept before the click so the final server check can use the hash this session had.
        String hash = SessionManager.getInstance().getToken();
        // Waiting for the stored profile first means the later null check proves a wipe, not data
        // that never arrived.
        TestSupport.await(() -> local(() -> evtalin.GridRepository.getInstance().getPerfil()) != null);

        view.findViewById(button).performClick();
        Application app = RuntimeEnvironment.getApplication();
        Intent[] started = new Intent[1];
        // getNextStartedActivity consumes one intent per call, so the poll skips other started
        // screens until a SplashActivity intent appears; the one-slot array lets the lambda record
        // it.
        TestSupport.await(() -> {
            Intent next = shadowOf(app).getNextStartedActivity();
            if (next != null && next.getComponent() != null
                    && SplashActivity.class.getName().equals(next.getComponent().getClassName())) {
                started[0] = next;
            }
            return started[0] != null;
        });
        assertNull(SessionManager.getInstance().getToken());
        // the local store is wiped on its disk thread, beside the start of the log-in screen
        TestSupport.await(() -> local(() -> evtalin.GridRepository.getInstance().getPerfil()) == null);
        // Asks the server for the profile with the old hash; any status other than 200 shows the
        // session ended there too.
        HttpURLConnection connection = (HttpURLConnection) new URL(System.getProperty("pt.fenbevio.grid.baseUrl")
                + "/app.php?m=perfil&hash=" + hash).openConnection();
        assertNotEquals(200, connection.getResponseCode());
    }

    /** Room refuses the main thread. */
    private static <T> T local(Callable<T> query) {
        try {
            // A new single-thread executor per call runs the query off the test thread; get blocks
            // for the result, and any failure, the query's own included, becomes an
            // AssertionError.
            return Executors.newSingleThreadExecutor().submit(query).get();
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }
}
