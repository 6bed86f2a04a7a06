/*
 * Checks the hub lists reached from the bottom navigation: each mode shows the row titles
 * configured for the member, and rows open the week plan, a web page, and the facility list with
 * its class calendar. The second member needs a fresh activity, so tests assign the controller
 * themselves instead of using a setUp, and tearDown ends whichever one is left.
 */
package app.training2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.widget.TextView;

import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.android.material.tabs.TabLayout;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import app.training.TrainingHost;
import pt.fenbevio.cdup.R;
import pt.fenbevio.grid.ui.MainActivity;

@RunWith(RobolectricTestRunner.class)
public class TrainingFragmentTest {
    private ActivityController<MainActivity> controller;

    @After
    public void tearDown() {
        controller.pause().stop().destroy();
    }

    /**
     * Selects the navigation item, waits for the fragment under tag and its list of exactly count
     * rows, then reads each row's title in order.
     */
    private List<String> open(int navId, String tag, int count) {
        MainActivity activity = controller.get();
        ((BottomNavigationView) activity.findViewById(R.id.navigation)).setSelectedItemId(navId);
        RecyclerView list = TrainingHost.rows(TrainingHost.await(activity.getSupportFragmentManager(), tag).getView(), R.id.training_list, count);
        List<String> titles = new ArrayList<>();
        for (int i = 0; i < count; i++) {
            titles.add(((TextView) TrainingHost.row(list, i).findViewById(R.id.training_title)).getText().toString());
        }
        return titles;
    }

    @Test
    public void eachHubModeListsItsConfiguredItems() {
        controller = TrainingHost.start("aluno@example.pt", "1234");
        // Navigation items 3 and 9 give this member three and two rows, with the titles listed.
        assertEquals(Arrays.asList("Plano semanal", "Aulas", "Horário"), open(3, "TrainingFragment", 3));
        assertEquals(Arrays.asList("Reservar aulas", "Horário"), open(9, "booking", 2));
        // Ended here because tearDown only reaches the controller the test leaves at the end.
        controller.pause().stop().destroy();

        controller = TrainingHost.start("treinador@example.pt", "5678");
        // A different member sees another hub under item 11.
        assertEquals(Arrays.asList("Notícias", "Galeria"), open(11, "social", 2));
    }

    @Test
    public void theItemsOpenTheWeekPlanTheFacilitiesWithTheirCalendarAndAWebPage() {
        controller = TrainingHost.start("aluno@example.pt", "1234");
        FragmentManager fm = controller.get().getSupportFragmentManager();
        open(3, "TrainingFragment", 3);
        RecyclerView list = fm.findFragmentByTag("TrainingFragment").getView().findViewById(R.id.training_list);

        TrainingHost.row(list, 0).performClick();
        assertNotNull(TrainingHost.await(fm, "TrainingPlanWeekFragment"));
        // Back to the hub; the list is looked up again after each pop, as the hub's view may be a
        // new one.
        fm.popBackStackImmediate();

        list = TrainingHost.rows(TrainingHost.await(fm, "TrainingFragment").getView(), R.id.training_list, 3);
        TrainingHost.row(list, 2).performClick();
        assertNotNull(TrainingHost.await(fm, "WebViewFragment"));
        fm.popBackStackImmediate();

        list = TrainingHost.rows(TrainingHost.await(fm, "TrainingFragment").getView(), R.id.training_list, 3);
        TrainingHost.row(list, 1).performClick();
        // Two facilities; row 1's equipment label is checked.
        RecyclerView facilities = TrainingHost.rows(TrainingHost.await(fm, "ClassesInstalacoesFrag").getView(), R.id.instalacoes_list, 2);
        assertEquals("Ginásio", ((TextView) TrainingHost.row(facilities, 1).findViewById(R.id.class_equipamento)).getText().toString());

        // Piscina has classes today and tomorrow: a tab for each weekday.
        TrainingHost.row(facilities, 0).performClick();
        TabLayout tabs = TrainingHost.await(fm, "ClassesCalendarFragment").getView().findViewById(R.id.calendar_tabs);
        // Tabs may be added after the fragment appears, so their count is polled.
        pt.fenbevio.grid.TestSupport.await(() -> tabs.getTabCount() == 2);
        // The first tab is labelled with today's weekday and day.
        assertEquals(app.util.DateUtil.formatWeekdayDay(System.currentTimeMillis()), tabs.getTabAt(0).getText().toString());
    }
}
