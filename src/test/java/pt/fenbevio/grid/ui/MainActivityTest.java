/*
 * Checks the main screen as a real log-in reaches it: the bottom navigation items and their order
 * for member 1, and leaving the screen with two back presses. The setup fills and submits the
 * start screen's form, takes the MainActivity intent that screen asked to start, and builds
 * MainActivity from that intent so it receives whatever the log-in put in it.
 */
package pt.fenbevio.grid.ui;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.Menu;
import android.widget.TextView;

import com.google.android.material.bottomnavigation.BottomNavigationView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import pt.fenbevio.cdup.R;
import pt.fenbevio.grid.TestSupport;
import pt.fenbevio.grid.ui.login.SplashActivity;
import pt.fenbevio.grid.ui.login.SplashActivityTest;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    private MainActivity main;

    /** Logs in as member 1 through the start screen and opens the main screen it starts. */
    @Before
    public void logIn() {
        TestSupport.server();
        Application app = RuntimeEnvironment.getApplication();
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        ((TextView) splash.findViewById(R.id.splash_login_username)).setText("aluno@example.pt");
        ((TextView) splash.findViewById(R.id.splash_login_password)).setText("1234");
        splash.findViewById(R.id.splash_login_signin).performClick();
        Intent intent = SplashActivityTest.started(app, MainActivity.class);
        main = Robolectric.buildActivity(MainActivity.class, intent).setup().get();
    }

    @Test
    public void bottomNavigationHoldsTheConfiguredGroupsInOrder() {
        Menu menu = ((BottomNavigationView) main.findViewById(R.id.navigation)).getMenu();
        // Ids and labels are stored by menu position, so the checks below test order as well as
        // membership.
        int[] ids = new int[menu.size()];
        String[] labels = new String[menu.size()];
        for (int i = 0; i < menu.size(); i++) {
            ids[i] = menu.getItem(i).getItemId();
            labels[i] = menu.getItem(i).getTitle().toString();
        }
        // Member 1: dashboard, training, profile, more options, bookings (by their order).
        assertArrayEquals(new int[]{1, 3, 5, 8, 9}, ids);
        // Labels are compared at the same positions as the ids, for example id 1 with "Início" and
        // id 9 with "Reservas".
        assertArrayEquals(new String[]{"Início", "Treino", "Perfil", "Mais", "Reservas"}, labels);
    }

    @Test
    public void backTwiceExits() {
        main.onBackPressed();
        // idle runs only the tasks that are already due and does not move the clock, so the second
        // press comes at the same moment as the first.
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(main.isFinishing());

        main.onBackPressed();
        assertTrue(main.isFinishing());
    }
}
