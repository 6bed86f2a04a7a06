/*
 * Hosts the access log as a seeded student. It checks the logs of the current month, then of
 * today, then of the previous month after the calendar moves back. The expected counts depend on
 * whether two days ago still lies in the current month.
 */
package app.accesslog;

import static org.junit.Assert.assertEquals;

import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.ViewModelProvider;

import com.prolificinteractive.materialcalendarview.CalendarDay;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Calendar;

import pt.fenbevio.grid.TestSupport;
import ui.binding.AccessLogFragmentBinding;
import viewer.DocumentViewerFragmentTest;

@RunWith(RobolectricTestRunner.class)
public class AccessLogFragmentTest {

    @Before
    public void setUp() {
        TestSupport.server();
        TestSupport.login("aluno@example.pt", "1234");
    }

    private static Calendar daysAgo(int days) {
        Calendar cal = Calendar.getInstance();
        cal.add(Calendar.DATE, -days);
        return cal;
    }

    @Test
    public void listsADaysEntriesAndAMonthChangeLoadsThatMonth() {
        AccessLogFragment fragment = AccessLogFragment.newInstance(true);
        DocumentViewerFragmentTest.host(fragment);
        AccessLogViewModel viewModel = new ViewModelProvider(fragment).get(AccessLogViewModel.class);
        TestSupport.await(() -> viewModel.getDates().getValue() != null);

        // The seed has an entry and an exit 2 days ago and an entry today
        int month = Calendar.getInstance().get(Calendar.MONTH);
        boolean bothThisMonth = daysAgo(2).get(Calendar.MONTH) == month;
        // The month view lists every entry of the month: three when the pair from two days ago is
        // included, otherwise only today's entry.
        assertEquals(bothThisMonth ? 3 : 1, viewModel.getLogs().getValue().size());
        viewModel.loadDay(CalendarDay.from(Calendar.getInstance()));
        TestSupport.await(() -> viewModel.getLogs().getValue().size() == 1);

        // The previous month holds the entries of 2 days ago only when they fall in it
        AccessLogFragmentBinding binding = DataBindingUtil.getBinding(fragment.requireView());
        // Moving the calendar back is what loads the previous month here.
        binding.calendarView.goToPrevious();
        // Run on the 1st, two days ago is last month: today's month shows 1 log, and the previous
        // month 2 logs on 1 marked date.
        int expected = bothThisMonth ? 0 : 2;
        TestSupport.await(() -> viewModel.getDates().getValue().size() == (expected == 0 ? 0 : 1)
                && viewModel.getLogs().getValue().size() == expected);
    }
}
