/*
 * Tests the log-in screen: good and wrong credentials, field validation, a log-in from the stored
 * hash, the return to the form when the server later refuses the session, and password recovery.
 * signIn fills both fields and presses the button, started takes intents from Robolectric's queue
 * of started activities until one for the wanted class appears, and shows searches the window's
 * views for a text such as a snackbar message. MainActivityTest uses started for its own log-in.
 * Waits for server answers go through TestSupport.await.
 */
package pt.fenbevio.grid.ui.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import pt.fenbevio.cdup.R;
import pt.fenbevio.grid.TestSupport;
import pt.fenbevio.grid.ui.MainActivity;

@RunWith(RobolectricTestRunner.class)
public class SplashActivityTest {

    private SplashActivity splash;

    @Before
    public void setUp() {
        TestSupport.server();
        splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
    }

    private String text(int id) {
        return ((TextView) splash.findViewById(id)).getText().toString();
    }

    private CharSequence error(int id) {
        return ((TextView) splash.findViewById(id)).getError();
    }

    private void signIn(String email, String password) {
        ((TextView) splash.findViewById(R.id.splash_login_username)).setText(email);
        ((TextView) splash.findViewById(R.id.splash_login_password)).setText(password);
        splash.findViewById(R.id.splash_login_signin).performClick();
    }

    /** The first start of the activity that the app asks for, waiting for the server's answers. */
    public static Intent started(Application app, Class<?> activity) {
        // A one-element array lets the lambda store its result, since a captured local variable
        // cannot be assigned.
        Intent[] found = new Intent[1];
        TestSupport.await(() -> {
            // Each pass takes intents off the queue until a match is found or the queue is empty;
            // intents for other activities are consumed and lost. With a queue of [SplashActivity,
            // MainActivity] and MainActivity wanted, the first is dropped and the second returned.
            // An empty queue makes the lambda return false so the wait tries again.
            for (Intent next; found[0] == null && (next = shadowOf(app).getNextStartedActivity()) != null; ) {
                if (activity.getName().equals(next.getComponent().getClassName())) {
                    found[0] = next;
                }
            }
            return found[0] != null;
        });
        return found[0];
    }

    /** True when some text view of the window shows the text (a snackbar's message). */
    static boolean shows(View view, String text) {
        // The whole text must match exactly; the search goes depth first and stops at the first
        // view that matches.
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
            return true;
        }
        if (view instanceof android.view.ViewGroup) {
            android.view.ViewGroup group = (android.view.ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                if (shows(group.getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }

    @Test
    public void goodCredentialsOpenTheMainScreen() {
        signIn("aluno@example.pt", "1234");

        started(RuntimeEnvironment.getApplication(), MainActivity.class);
        // Reaching this line means the main screen's start was requested; the start screen must
        // also have finished itself.
        assertTrue(splash.isFinishing());
    }

    @Test
    public void wrongPasswordShowsInvalidCredentials() {
        signIn("aluno@example.pt", "9999");

        String message = splash.getString(R.string.error_invalid_auth);
        TestSupport.await(() -> shows(splash.getWindow().getDecorView(), message));
        Application app = RuntimeEnvironment.getApplication();
        // peek leaves the queue unchanged, so this only confirms that nothing was started after
        // the refused log-in.
        assertNull(shadowOf(app).peekNextStartedActivity());

        // A second try with the right password opens the main screen once.
        signIn("aluno@example.pt", "1234");
        started(app, MainActivity.class);
        // After the main screen has started, the test watches for one second; any further activity
        // start in that time fills again[0] and fails the test.
        long end = System.currentTimeMillis() + 1_000;
        Intent[] again = new Intent[1];
        TestSupport.await(() -> (again[0] = shadowOf(app).getNextStartedActivity()) != null
                || System.currentTimeMillis() > end);
        assertNull(again[0]);
    }

    @Test
    public void emptyAndMalformedFieldsShowTheirErrors() {
        signIn("", "");
        // Both fields are checked in the same press, so two empty fields give two errors at once.
        assertEquals(splash.getString(R.string.error_field_required), error(R.id.splash_login_username));
        assertEquals(splash.getString(R.string.error_field_required), error(R.id.splash_login_password));

        signIn("aluno.example.pt", "1234");
        assertEquals(splash.getString(R.string.error_invalid_email), error(R.id.splash_login_username));
        // The password's earlier required error is gone, so each attempt clears the errors that
        // the previous one set.
        assertNull(error(R.id.splash_login_password));
    }

    @Test
    public void storedHashLogsInWithoutTheForm() {
        Application app = RuntimeEnvironment.getApplication();
        signIn("aluno@example.pt", "1234");
        // This consumes the form log-in's start, so the start awaited below can only come from the
        // new launch.
        started(app, MainActivity.class);

        // A new start of the app, with the hash the log-in stored.
        TestSupport.resetSingletons();
        // This launch fills in no fields, so the main screen can only be reached through the
        // stored hash.
        Robolectric.buildActivity(SplashActivity.class).setup();

        started(app, MainActivity.class);
    }

    @Test
    public void sessionRefusedLaterReturnsToLogInWithExpiredMessage() {
        Application app = RuntimeEnvironment.getApplication();
        // commit writes the value synchronously, so the fake hash is stored before the new start
        // screen reads the preferences.
        app.getSharedPreferences("gridprefs", 0).edit().putString("hash", "expired").commit();
        TestSupport.resetSingletons();
        Robolectric.buildActivity(SplashActivity.class).setup();

        // The refused session makes the app start SplashActivity again; that intent is used to
        // build the screen whose header and form are checked.
        Intent redirect = started(app, SplashActivity.class);
        splash = Robolectric.buildActivity(SplashActivity.class, redirect).setup().get();
        assertEquals(splash.getString(R.string.error_auth_redirect), text(R.id.splash_login_header));
        assertEquals(View.VISIBLE, splash.findViewById(R.id.login_form_container).getVisibility());
    }

    @Test
    public void recoveryOfKnownAndUnknownAddresses() {
        splash.findViewById(R.id.splash_login_forget_password).performClick();
        TextView address = splash.findViewById(R.id.login_recover_username);

        address.setText("nobody@example.pt");
        splash.findViewById(R.id.login_recover_action).performClick();
        String failed = splash.getString(R.string.login_recovery_failed);
        // An unknown address gives the failure header once the server answers.
        TestSupport.await(() -> failed.equals(text(R.id.splash_recover_header)));
        // The form is back, so the user can try again.
        assertEquals(View.VISIBLE, splash.findViewById(R.id.login_recover_action).getVisibility());

        address.setText("aluno@example.pt");
        splash.findViewById(R.id.login_recover_action).performClick();
        // The earlier failure is not shown again while the new request runs.
        assertEquals(splash.getString(R.string.login_recovery), text(R.id.splash_recover_header));
        // The success text is formatted with the address that was asked for.
        String sent = splash.getString(R.string.login_recovery_success, "aluno@example.pt");
        TestSupport.await(() -> sent.equals(text(R.id.splash_recover_header)));
        assertEquals(View.VISIBLE, splash.findViewById(R.id.login_recover_go_back).getVisibility());
    }
}
