/*
 * Checks that SessionManager.logout leaves the session needing a log-in, stores an empty hash, and
 * starts the splash activity.
 */
package app.manager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;

import app.prefs.PreferencesDataSource;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import pt.fenbevio.grid.TestSupport;

@RunWith(RobolectricTestRunner.class)
public class SessionManagerTest {

    @Test
    public void logOutEndsTheSessionAndOpensTheLogIn() {
        TestSupport.server();
        TestSupport.login("aluno@example.pt", "1234");
        SessionManager session = SessionManager.getInstance();

        session.logout();
        Application app = RuntimeEnvironment.getApplication();
        // The activity may start asynchronously. peekNextStartedActivity waits for it without
        // consuming it, so getNextStartedActivity below still returns it.
        TestSupport.await(() -> shadowOf(app).peekNextStartedActivity() != null);

        assertTrue(session.isLoginRequired());
        assertEquals("", PreferencesDataSource.getInstance().getHash());
        Intent next = shadowOf(app).getNextStartedActivity();
        assertEquals("pt.fenbevio.grid.ui.login.SplashActivity", next.getComponent().getClassName());
    }
}
