/*
 * Runs against the test server as a seeded student. It hosts the absence list and waits for the
 * month's marked days, then checks whether the absence six days back is marked. It then loads that
 * day and expects one absence with SUCCESS, or none with EMPTY.
 */
package absence;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import androidx.lifecycle.ViewModelProvider;

import com.prolificinteractive.materialcalendarview.CalendarDay;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Calendar;

import data.Resource;
import pt.fenbevio.grid.TestSupport;
import viewer.DocumentViewerFragmentTest;

@RunWith(RobolectricTestRunner.class)
public class AbsenceListFragmentTest {

    @Before
    public void setUp() {
        TestSupport.server();
        TestSupport.login("aluno@example.pt", "1234");
    }

    @Test
    public void marksTheMonthsAbsenceDaysAndListsADaysAbsences() {
        AbsenceListFragment fragment = AbsenceListFragment.newInstance();
        DocumentViewerFragmentTest.host(fragment);
        AbsenceListViewModel viewModel = new ViewModelProvider(fragment).get(AbsenceListViewModel.class);
        TestSupport.await(() -> viewModel.getMarkedDays().getValue() != null);

        // The seed's absences are 6 and 20 days ago; the calendar opens on this month
        Calendar absence = Calendar.getInstance();
        absence.add(Calendar.DATE, -6);
        // Only the month is compared: run on the 3rd, six days back falls in the previous month,
        // so the day is unmarked and its load is empty.
        boolean thisMonth = absence.get(Calendar.MONTH) == Calendar.getInstance().get(Calendar.MONTH);
        CalendarDay day = CalendarDay.from(absence);
        assertEquals(thisMonth, viewModel.getMarkedDays().getValue().contains(day));

        viewModel.loadDay(day);
        // Waiting on the list size as well keeps a state left over from the month load from ending
        // the wait before the day's own load finishes.
        TestSupport.await(() -> viewModel.getLoadState().getValue() != Resource.LOADING
                && viewModel.getAbsences().getValue().size() == (thisMonth ? 1 : 0));
        assertTrue(viewModel.getLoadState().getValue() == (thisMonth ? Resource.SUCCESS : Resource.EMPTY));
    }
}
