/*
 * Tests of the school calendar screen: a month view whose ViewModel maps each day to the colours
 * of its events, a day tap that lists that day's events and opens a detail screen chosen by event
 * type, and a week view fed by the same ViewModel. open commits the fragment at once and takes its
 * ViewModel and binding, so every test calls it before using either field.
 */
package app.ui;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.graphics.Color;
import android.view.View;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.RecyclerView;

import com.alamkanak.weekview.WeekViewEvent;
import com.prolificinteractive.materialcalendarview.CalendarDay;
import com.prolificinteractive.materialcalendarview.MaterialCalendarView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import app.calendar.SchoolCalendarViewModel;
import app.schedule.ScheduleAdapter;
import app.training.TrainingHost;
import app.util.DateUtil;
import pt.fenbevio.cdup.R;
import pt.fenbevio.grid.TestSupport;
import pt.fenbevio.grid.ui.MainActivity;
import ui.binding.DayEventsFragmentBinding;
import ui.binding.SchoolCalendarBinding;

@RunWith(RobolectricTestRunner.class)
public class SchoolCalendarFragmentTest {
    private ActivityController<MainActivity> controller;
    private SchoolCalendarViewModel viewModel;
    private SchoolCalendarBinding binding;

    @Before
    public void setUp() {
        // member 1: classes today (18:00, #2E86C1), 6 and 20 days ago; an event in 2 days; an occurrence yesterday
        controller = TrainingHost.start("aluno@example.pt", "1234");
    }

    @After
    public void tearDown() {
        controller.pause().stop().destroy();
    }

    /**
     * The day offset days from today; negative offsets are past days.
     */
    private static CalendarDay day(int offset) {
        Calendar cal = Calendar.getInstance();
        cal.add(Calendar.DATE, offset);
        return CalendarDay.from(cal);
    }

    private void open() {
        SchoolCalendarFragment fragment = SchoolCalendarFragment.newInstance();
        controller.get().getSupportFragmentManager().beginTransaction()
                .replace(R.id.container, fragment, "SchoolCalendarFragment").commitNow();
        // A provider on the fragment returns the fragment's own ViewModel instance, the one its
        // views use.
        viewModel = new ViewModelProvider(fragment).get(SchoolCalendarViewModel.class);
        binding = DataBindingUtil.getBinding(fragment.getView());
    }

    private void showMonthOf(CalendarDay day) {
        binding.calendarView.setCurrentDate(day);
        // The month has loaded once eventsByDate holds the requested day.
        TestSupport.await(() -> viewModel.eventsByDate.getValue() != null && viewModel.eventsByDate.getValue().containsKey(day));
    }

    @Test
    public void theMonthHasDotsOnEventDaysLoadsOtherMonthsAndFiltersByChip() {
        open();
        showMonthOf(day(0));
        ArrayList<View> date = new ArrayList<>(), weekday = new ArrayList<>();
        binding.calendarView.findViewsWithText(date, "15", View.FIND_VIEWS_WITH_TEXT);
        binding.calendarView.findViewsWithText(weekday, "Seg", View.FIND_VIEWS_WITH_TEXT);
        // The date number must be drawn larger than the weekday header.
        assertTrue(((TextView) date.get(0)).getTextSize() > ((TextView) weekday.get(0)).getTextSize());
        // Today's entry holds one colour, that of today's class.
        assertArrayEquals(new int[]{Color.parseColor("#2E86C1")}, viewModel.eventsByDate.getValue().get(day(0)));
        showMonthOf(day(-20));
        // After moving 20 days back, yesterday is still present, so loading another month keeps
        // what was loaded before.
        assertTrue(viewModel.eventsByDate.getValue().containsKey(day(-1)));

        binding.chipOne.performClick();
        // After chipOne, today's class is filtered out while yesterday's occurrence stays.
        assertFalse(viewModel.eventsByDate.getValue().containsKey(day(0)));
        assertTrue(viewModel.eventsByDate.getValue().containsKey(day(-1)));
    }

    @Test
    public void aDayTapListsItsEventsAndATapOpensTheScreenOfItsType() throws Exception {
        // onDateClicked is not public, so it is called through reflection.
        Method dayTap = MaterialCalendarView.class.getDeclaredMethod("onDateClicked", CalendarDay.class, boolean.class);
        dayTap.setAccessible(true);
        // Each case pairs a day offset with the detail screen tag its single event should open.
        Object[][] cases = {{0, "ClassDetailFragment"}, {2, "EventDetailFragment"}, {-1, "OcorrenciaDetailFragment"}};
        for (Object[] c : cases) {
            open();
            showMonthOf(day((int) c[0]));
            dayTap.invoke(binding.calendarView, day((int) c[0]), true);
            Fragment dayEvents = TrainingHost.await(controller.get().getSupportFragmentManager(), "DayEventsFragment");
            RecyclerView list = ((DayEventsFragmentBinding) DataBindingUtil.getBinding(dayEvents.getView())).eventsList;
            // Measuring with 0, 0 and then laying out gives the list bounds, so its first view
            // holder exists.
            list.measure(0, 0);
            list.layout(0, 0, 1080, 1920);
            assertEquals(1, list.getAdapter().getItemCount());
            TextView weekdayLabel = list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.row_schedule_weekday);
            // The row's weekday label must match its item's own timestamp.
            assertEquals(DateUtil.formatWeekdayShort(((ScheduleAdapter) list.getAdapter()).getItem(0).getTimestamp()), weekdayLabel.getText().toString());
            list.findViewHolderForAdapterPosition(0).itemView.performClick();
            TestSupport.await(() -> controller.get().getSupportFragmentManager().findFragmentByTag((String) c[1]) != null);
        }
    }

    @Test
    public void theWeekViewShowsTheWeeksEvents() {
        open();
        binding.weekButton.performClick();
        // Applies the pending visibility change now, before the asserts read it.
        binding.executePendingBindings();
        assertEquals(View.VISIBLE, binding.weekView.getVisibility());
        assertEquals(View.GONE, binding.calendarView.getVisibility());

        Calendar today = Calendar.getInstance();
        // Calendar months start at 0, so one is added; this first call starts the load that fills
        // weekEvents, and the call after the wait reads the events.
        binding.weekView.getMonthChangeListener().onMonthChange(today.get(Calendar.YEAR), today.get(Calendar.MONTH) + 1);
        TestSupport.await(() -> !viewModel.weekEvents.isEmpty());
        List<? extends WeekViewEvent> events = binding.weekView.getMonthChangeListener()
                .onMonthChange(today.get(Calendar.YEAR), today.get(Calendar.MONTH) + 1);
        WeekViewEvent swimming = null;
        for (WeekViewEvent event : events) {
            if ("Natação".equals(event.getName()) && CalendarDay.from(event.getStartTime()).equals(day(0))) {
                swimming = event;
            }
        }
        // Today's swimming class runs from 18:00 to 19:00; if none is found, swimming stays null
        // and the check fails.
        assertEquals(18, swimming.getStartTime().get(Calendar.HOUR_OF_DAY));
        assertEquals(19, swimming.getEndTime().get(Calendar.HOUR_OF_DAY));
    }
}
