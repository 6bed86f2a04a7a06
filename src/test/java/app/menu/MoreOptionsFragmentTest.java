/*
 * Robolectric tests of the More tab: its configured items and their order, what those items open,
 * back and up returning to the screen that opened a sub-screen, and a settings switch that is
 * saved on the server. setUp logs in, connects the session so the member's profile is loaded, and
 * builds MainActivity. openMore selects the bottom navigation item, waits for the member's name
 * and lays the list out tall enough for every row to get a view holder.
 */
package app.menu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.SwitchCompat;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomnavigation.BottomNavigationView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.fakes.RoboMenuItem;

import java.util.Calendar;

import app.manager.SessionManager;
import app.training.TrainingHost;
import pt.fenbevio.cdup.R;
import pt.fenbevio.grid.SeedMember;
import pt.fenbevio.grid.TestSupport;
import pt.fenbevio.grid.ui.MainActivity;
import ui.binding.MoreOptionsBinding;
import ui.binding.SchoolCalendarBinding;

@RunWith(RobolectricTestRunner.class)
public class MoreOptionsFragmentTest {
    private ActivityController<MainActivity> controller;

    @Before
    public void setUp() {
        TestSupport.server();
        SeedMember.login("aluno@example.pt", "1234");
        // as the log-in screen does on entering the app: the session keeps the member's profile
        SessionManager.getInstance().connect();
        controller = Robolectric.buildActivity(MainActivity.class).setup();
    }

    @After
    public void tearDown() {
        // controller is built in setUp, so every test has one to tear down.
        controller.pause().stop().destroy();
    }

    private Fragment awaitFragment(String tag) {
        return TrainingHost.await(controller.get().getSupportFragmentManager(), tag);
    }

    private RecyclerView openMore() {
        ((BottomNavigationView) controller.get().findViewById(R.id.navigation)).setSelectedItemId(8);
        MoreOptionsBinding binding = DataBindingUtil.getBinding(awaitFragment("MoreOptionsFragment").getView());
        // The subtitle shows the member's name only once the session's profile has reached the
        // screen.
        TestSupport.await(() -> "Ana Aluno".contentEquals(binding.subtitleView.getText()));
        RecyclerView list = binding.moreOptionsList;
        list.measure(0, 0);
        // A 4000 px high layout gives all ten rows view holders, so any position can be looked up.
        list.layout(0, 0, 1080, 4000);
        return list;
    }

    @Test
    public void theMoreListShowsTheConfiguredItemsInOrderAndOpensAServerPageAndAScreen() {
        RecyclerView list = openMore();
        String[] titles = {"Avaliações", "Conta corrente", "Registo de acessos", "Faltas", "Certificados",
                "Compras", "Bilheteira", "Calendário escolar", "Definições", "Regulamento"};
        assertEquals(titles.length, list.getAdapter().getItemCount());
        for (int i = 0; i < titles.length; i++) {
            View row = list.findViewHolderForAdapterPosition(i).itemView;
            assertEquals(titles[i], ((TextView) row.findViewById(R.id.more_options_title)).getText().toString());
        }

        // Row 9, "Regulamento", opens a server page in a WebViewFragment.
        list.findViewHolderForAdapterPosition(9).itemView.performClick();
        awaitFragment("WebViewFragment");
        // The list is measured and laid out again so that row 8 has a view holder for the next
        // tap.
        list.measure(0, 0);
        list.layout(0, 0, 1080, 4000);
        // Row 8, "Definições", opens the settings screen.
        list.findViewHolderForAdapterPosition(8).itemView.performClick();
        awaitFragment("ConfigsFragment");
    }

    @Test
    public void backAndUpReturnToTheScreenThatOpenedTheSubScreen() {
        MainActivity activity = controller.get();
        Runnable showsMore = () -> {
            // Pending UI updates are run first. Then the title, the visible bottom navigation and
            // a zero DISPLAY_HOME_AS_UP bit show that More is on screen with no up arrow.
            shadowOf(Looper.getMainLooper()).idle();
            assertEquals(activity.getString(R.string.title_more), ((Toolbar) activity.findViewById(R.id.toolbar)).getTitle().toString());
            assertEquals(View.VISIBLE, activity.findViewById(R.id.navigation).getVisibility());
            assertEquals(0, activity.getSupportActionBar().getDisplayOptions() & ActionBar.DISPLAY_HOME_AS_UP);
        };
        // More -> school calendar -> add event: back shows the calendar, up then shows More
        openMore().findViewHolderForAdapterPosition(7).itemView.performClick();
        Fragment calendar = awaitFragment("SchoolCalendarFragment");
        ((SchoolCalendarBinding) DataBindingUtil.getBinding(calendar.getView())).weekView
                .getEmptyViewClickListener().onEmptyViewClicked(Calendar.getInstance());
        awaitFragment("AddEventFragment");
        activity.onBackPressed();
        // assertSame proves back restored the same calendar instance rather than a new one.
        assertSame(calendar, awaitFragment("SchoolCalendarFragment"));
        // android.R.id.home is the toolbar's up button.
        activity.onOptionsItemSelected(new RoboMenuItem(android.R.id.home));
        awaitFragment("MoreOptionsFragment");
        showsMore.run();

        // a page that More adds over itself
        openMore().findViewHolderForAdapterPosition(1).itemView.performClick();
        awaitFragment("WebViewFragment");
        activity.onBackPressed();
        showsMore.run();
    }

    @Test
    public void aSettingsSwitchReachesTheServerAndSurvivesAReload() {
        // commitNow attaches the fragment synchronously, so its view can be awaited right away.
        controller.get().getSupportFragmentManager().beginTransaction()
                .replace(R.id.container, ConfigsFragment.newInstance(), "ConfigsFragment").commitNow();
        View view = awaitFragment("ConfigsFragment").getView();
        SwitchCompat first = view.findViewById(R.id.profile_notification_1);
        SwitchCompat third = view.findViewById(R.id.profile_notification_3);
        // The seeded profile has notification 1 on and notification 3 off.
        TestSupport.await(first::isChecked);
        assertFalse(third.isChecked());

        third.performClick();
        TestSupport.await(() -> serverFlag3());

        // Pausing and resuming makes the screen load again; the container becoming visible marks
        // the end of that load. Only then is the switch state checked.
        controller.pause().resume();
        View container = view.findViewById(R.id.profile_container);
        TestSupport.await(() -> container.getVisibility() == View.VISIBLE);
        assertTrue(third.isChecked());
    }

    private static boolean serverFlag3() {
        // Reads notificacao3 from the member's profile on the server.
        return TrainingHost.query("m=perfil").getAsJsonObject("perfil").get("notificacao3").getAsBoolean();
    }
}
