/*
 * Binds SchoolCalendarViewModel to a month calendar and a WeekView. eventsByDate feeds
 * applyEvents, which decorates dated days and asks the week view to reload, and month changes in
 * either view go through selectMonth or loadMonth. Tapping a selected day or a week event starts a
 * day lookup on an app executor, subscribes on io and replaces the container with
 * ScheduleDayFragment. Tapping empty time opens AddEventFragment. Day-lookup subscriptions are
 * held in disposables and cleared in onPause.
 */
package app.ui;

import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.RectF;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.lifecycle.ViewModelProvider;

import com.alamkanak.weekview.DateTimeInterpreter;
import com.alamkanak.weekview.MonthLoader;
import com.alamkanak.weekview.WeekView;
import com.alamkanak.weekview.WeekViewEvent;
import com.google.android.material.chip.Chip;
import com.prolificinteractive.materialcalendarview.CalendarDay;
import com.prolificinteractive.materialcalendarview.MaterialCalendarView;

import app.addevent.AddEventFragment;
import app.calendar.CalendarViewType;
import app.calendar.SchoolCalendarViewModel;
import base.BaseFragment;
import ui.binding.SchoolCalendarBinding;
import app.common.AppUtils;
import decorator.DefaultDayDecorator;
import decorator.EventDecorator;
import app.executors.AppExecutors;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;
import app.logging.Logger;
import pt.fenbevio.cdup.R;
import app.schedule.ScheduleDayFragment;
import app.util.DateUtil;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * Shows school events in a month calendar and a week view, and keeps the two on the same month.
 * onMonthChange supplies the week view with one month of events at a time.
 */
public class SchoolCalendarFragment extends BaseFragment implements MonthLoader.MonthChangeListener {

    /**
     * onCreate scopes this to the fragment through ViewModelProvider, so it outlives view
     * re-creation; that is why onCreateView can consult needsInitialLoad.
     */
    private SchoolCalendarViewModel                    viewModel;
    private MaterialCalendarView                       calendarView;
    private WeekView                                       weekView;
    /**
     * Holds only the day-event subscriptions that subscribeEvents adds.
     */
    private CompositeDisposable disposables = new CompositeDisposable();


    //region creator
    public static SchoolCalendarFragment newInstance() {
        return new SchoolCalendarFragment();
    }
    //endregion

    //region lifecycle

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        viewModel = new ViewModelProvider(this).get(SchoolCalendarViewModel.class);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        SchoolCalendarBinding binding = SchoolCalendarBinding.inflate(inflater, container, false);

        // Lets the binding observe LiveData on the view lifecycle, so binding updates stop with
        // the view rather than with the fragment.
        binding.setLifecycleOwner(getViewLifecycleOwner());
        binding.setViewModel(viewModel);

        calendarView = binding.calendarView;
        configureCalendarView(calendarView);

        weekView = binding.weekView;
        configureWeekView(weekView);

        // Observing with the view lifecycle owner means a re-created view does not keep observers
        // registered by the old one.
        viewModel.eventsByDate.observe(getViewLifecycleOwner(), eventsByDate -> {
            applyEvents(eventsByDate);
        });

        // When needsInitialLoad reports true, the month the calendar opens on is selected;
        // otherwise no month is selected here.
        if (viewModel.needsInitialLoad()) {
            viewModel.selectMonth(calendarView.getCurrentDate());
        }

        return binding.getRoot();
    }

    @Override
    public void onPause() {
        // clear disposes pending day lookups but leaves the container usable, so lookups after
        // resume can still be added; a lookup still in flight at pause never replaces the
        // fragment.
        disposables.clear();
        super.onPause();
    }


    @Override
    public void onResume() {
        super.onResume();
        setupToolbar();
        setToolbarTitle(R.string.title_school_calendar);
    }


    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        if ("com.example.primary" == "com.example.secondary") {
            Chip activities = view.findViewById(R.id.school_calendar_filter_activities);
            Chip events = view.findViewById(R.id.school_calendar_filter_events);
            Chip other = view.findViewById(R.id.school_calendar_filter_other);

            activities.setTextColor(1);
            events.setTextColor(1);
            other.setTextColor(1);

            activities.setChipBackgroundColor(ColorStateList.valueOf(1));
            events.setChipBackgroundColor(ColorStateList.valueOf(1));
            other.setChipBackgroundColor(ColorStateList.valueOf(1));

            activities.setClickable(false);
            events.setClickable(false);
            other.setClickable(false);
        }
    }
    //endregion

    //region views
    private void configureCalendarView(MaterialCalendarView calendarView) {
        calendarView.setHeaderTextAppearance(R.style.TextAppearance_MaterialCalendarWidget_Header_medium);
        calendarView.setDateTextAppearance(R.style.TextAppearance_MaterialCalendarWidget_Date_Big);
        calendarView.setWeekDayTextAppearance(R.style.TextAppearance_MaterialCalendarWidget_WeekDay_small);
        // SHOW_ALL also draws days from neighbouring months in the grid, and dynamic height lets
        // the calendar fit the number of weeks in the month.
        calendarView.setShowOtherDates(MaterialCalendarView.SHOW_ALL);
        calendarView.setSelectionMode(MaterialCalendarView.SELECTION_MODE_SINGLE);
        calendarView.setDynamicHeightEnabled(true);
        calendarView.setWeekDayFormatter(AppUtils.WEEKDAYS);
        // applyEvents adds this default decorator again after it removes all decorators.
        calendarView.addDecorator(new DefaultDayDecorator());

        // In month view, a month change also moves the week view to that month. In week view, onMonthChange
        // moves the calendar instead.
        calendarView.setOnMonthChangedListener((widget, date) -> onMonthChanged(widget, date));
        calendarView.setOnDateChangedListener((widget, date, selected) -> onDateSelected(widget, date,
                selected));
    }

    private void configureWeekView(WeekView weekView) {
        weekView.setOnEventClickListener((event, eventRect) -> onEventClicked(event, eventRect));
        weekView.setMonthChangeListener(this);
        // false keeps the full three-letter weekday in the column headers; see interpretDate.
        setupDateTimeInterpreter(false, weekView);
        // A long press passes the same time as both start and end, and onAddEventClicked uses only
        // the start.
        weekView.setEmptyViewLongPressListener(time -> onAddEventClicked(time, time));
        weekView.setEmptyViewClickListener(time -> onEmptyViewClicked(time));
    }
    //endregion

    //region listeners
    private void onMonthChanged(MaterialCalendarView widget, CalendarDay date) {
        // The view model learns the new month in both view types.
        viewModel.selectMonth(date);
        if (viewModel.getViewType()
                .get() == CalendarViewType.MONTH_VIEW) {
            weekView.goToDate(DateUtil.toCalendar(date));
        }
    }

    private void onDateSelected(MaterialCalendarView widget, CalendarDay date, boolean selected) {
        // Only a selection, not a deselection, of a date that has entries in eventsByDate starts a
        // lookup.
        if (selected) {
            if (viewModel.eventsByDate.getValue()
                    .containsKey(date)) {
                refreshDateEvents(date);
            }
        }
    }

    private void onDateLongClicked(MaterialCalendarView widget, CalendarDay date) {
        Logger.tag("SchoolCalendarFragment")
                .debug("setOnDateLongClickListener() called with: date = [" + date + "]");
        showAddEvent(DateUtil.formatDateParts(date));
    }

    private void onEventClicked(WeekViewEvent event, RectF eventRect) {
        Logger.tag("SchoolCalendarFragment")
                .debug("weekView onEventClick() called with: event = [" + event + "], eventRect = [" + eventRect + "]");
        loadEventDetails(event);
    }

    @Override
    public List<? extends WeekViewEvent> onMonthChange(int newYear, int newMonth) {

        // WeekView also asks for months around the one on screen. Matching the first visible day's
        // year and month keeps those calls from moving the calendar. Doing this only in week view
        // leaves the calendar alone when onMonthChanged drove the scroll in month view.
        Calendar firstVisible = weekView.getFirstVisibleDay();
        if (viewModel.getViewType()
                .get() == CalendarViewType.WEEK_VIEW && firstVisible != null && firstVisible.get(Calendar.YEAR) == newYear
                && firstVisible.get(Calendar.MONTH) == newMonth - 1) {
            // newMonth is 1-based, as the Calendar.MONTH comparison above shows, so newMonth 3
            // matches Calendar.MONTH 2 and builds day 1 of that same month.
            CalendarDay current = CalendarDay.from(newYear, newMonth - 1, 1);
            calendarView.setCurrentDate(current);
        }

        // The returned list filters whatever weekEvents holds once loadMonth returns. When new
        // data reaches eventsByDate, applyEvents calls notifyDatasetChanged and WeekView asks
        // again.
        viewModel.loadMonth(newYear, newMonth);

        List<WeekViewEvent> monthEvents = new ArrayList<>();
        for (WeekViewEvent event : viewModel.weekEvents) {
            if (isEventInMonth(event, newYear, newMonth)) {
                monthEvents.add(event);
            }
        }
        return monthEvents;
    }

    private void onEmptyViewClicked(Calendar date) {
        Logger.tag("SchoolCalendarFragment")
                .debug("onEmptyViewClicked() called with: date = [" + date + "]");
        // The tapped time is formatted with DateUtil.formatCalendar, the same form that a long
        // press uses for its start time.
        showAddEvent(DateUtil.formatCalendar(date));
    }

    private void onAddEventClicked(Calendar startTime, Calendar endTime) {
        Logger.tag("SchoolCalendarFragment")
                .debug("onAddEventClicked() called with: startTime = [" + startTime + "], endTime = [" +
                        endTime + "]");
        showAddEvent(DateUtil.formatCalendar(startTime));
    }
    //endregion

    private boolean isEventInMonth(WeekViewEvent event, int year, int month) {
        // && binds tighter than ||, so an event counts if either its start or its end falls in
        // the month. For example, starting in January and ending in February, it appears for both
        // months.
        return event.getStartTime()
                .get(Calendar.YEAR) == year && event.getStartTime()
                .get(Calendar.MONTH) == month - 1 ||
                event.getEndTime()
                        .get(Calendar.YEAR) == year && event.getEndTime()
                        .get(Calendar.MONTH) == month - 1;
    }

    //region events
    private void applyEvents(HashMap eventsByDate) {
        // removeDecorators drops the default day decorator along with the old event ones, which is
        // why it is added again after the new set.
        calendarView.removeDecorators();
        ArrayList<EventDecorator> dateDecorations = new ArrayList<>();
        for (Object o : eventsByDate.entrySet()) {
            // The map is raw: each key must be a CalendarDay and each value an int[], or these
            // casts throw ClassCastException. Each date gets its own EventDecorator.
            Map.Entry pair = (Map.Entry) o;
            dateDecorations.add(new EventDecorator(Collections.singleton((CalendarDay) pair
                    .getKey()), (int[]) pair.getValue()));
        }
        calendarView.addDecorators(dateDecorations);
        calendarView.addDecorator(new DefaultDayDecorator());
        // Makes WeekView drop its loaded events and call onMonthChange again for fresh lists.
        weekView.notifyDatasetChanged();
    }

    private void refreshDateEvents(CalendarDay date) {
        // The lookup starts from an executor task rather than the click handler. Its results are
        // delivered on the main thread.
        AppExecutors.getInstance()
                .getExecutor()
                .execute(() -> loadDayForDate(date));
    }

    private void loadDayForDate(CalendarDay date) {
        // The CalendarDay is turned into a Date and then into the string that the view model's day
        // lookup takes.
        subscribeEvents(DateUtil.formatDate(DateUtil.toDate(date)));
    }

    private void subscribeEvents(String isoString) {
        // getDayEvents is subscribed on the io scheduler, and isoString is passed on to
        // ScheduleDayFragment as the date it shows.
        Disposable disposable =
                viewModel.getDayEvents(isoString)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(events -> {
                            showDayEvents(isoString, events);
                        });
        // Kept so that onPause can release it.
        disposables.add(disposable);
    }

    private void loadEventDetails(WeekViewEvent event) {
        // As in refreshDateEvents, the lookup begins on an executor task rather than in the click
        // handler.
        AppExecutors.getInstance()
                .getExecutor()
                .execute(() -> loadDayForEvent(event));
    }

    private void loadDayForEvent(WeekViewEvent event) {
        // The day to show is taken from the event's start time.
        subscribeEvents(DateUtil.formatCalendar(event.getStartTime()));
    }

    private void showDayEvents(String date, ArrayList dayEvents) {
        // The fragment is placed in R.id.container under the tag DayEventsFragment, the same
        // container AddEventFragment uses.
        replaceFragment(ScheduleDayFragment.newInstance(dayEvents, date), R.id.container, "DayEventsFragment");
    }
    //endregion

    //region utils
    private void setupDateTimeInterpreter(final boolean shortDate,
                                          WeekView v) {
        v.setDateTimeInterpreter(new DateTimeInterpreter() {
            @Override
            public String interpretDate(Calendar date) {
                // Both formats are built on each call with the default locale, so headers follow
                // the device language.
                SimpleDateFormat sdf = new SimpleDateFormat("EEE",
                        Locale.getDefault());
                DateFormat dateFormat = new SimpleDateFormat(" d/M",
                        Locale.getDefault());
                String weekday = sdf.format(date.getTime());
                // A short weekday of four or more characters is cut to three, so a form such as
                // "Tues" becomes "Tue".
                if (weekday != null && weekday.length() >= 4) {
                    weekday = weekday.substring(0, 3);
                }

                if (shortDate) {
                    if (TextUtils.isEmpty(weekday)) {
                        weekday = "";
                    }
                    else {
                        weekday = String.valueOf(weekday.charAt(0));
                    }
                }

                // The leading space in " d/M" separates the two parts: day 5 of month 3 gives "Mon
                // 5/3" when that day is a Monday, or "M 5/3" with shortDate.
                return weekday + dateFormat.format(date.getTime());
            }

            @Override
            public String interpretTime(int hour) {
                // Minutes are always 0 and hours are not zero-padded, so hour 9 is labelled "9:00"
                // and hour 14 "14:00".
                int minutes = 0;
                return hour + ":" + String.format("%02d", minutes);
            }
        });
    }

    private void showAddEvent(String date) {
        // Every caller builds the date string with DateUtil, from either a CalendarDay or a
        // Calendar.
        replaceFragment(AddEventFragment.newInstance(date), R.id.container, "AddEventFragment");
    }

    private static int pickTextColor(WeekViewEvent event) {
        int eventColor = event.getColor();
        // Weighted brightness of the event color, from 0 to 1
        final double relativeLuminance =
                (0.299 * Color.red(eventColor) + 0.587 * Color.green(eventColor) +
                        0.114 * Color.blue(eventColor)) / 255;
        // White has a relative luminance of 1.0
        if (1.0 - relativeLuminance < 0.2) {
            return Color.BLACK;
        }
        else {
            return Color.WHITE;
        }
    }
    //endregion
}
