/*
 * Fetches schedules one month at a time, keeps them by month, and rebuilds both outputs from every
 * month held after each finished fetch or chip change. The rebuild keeps the schedules whose
 * type's chip is checked. It then collects colours by day for the month view and makes one timed
 * event per schedule for the week view. eventsByDate is the LiveData that signals a rebuild;
 * weekEvents is a plain list cleared and refilled in place.
 */
package app.calendar;

import androidx.databinding.ObservableField;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.alamkanak.weekview.WeekViewEvent;
import com.prolificinteractive.materialcalendarview.CalendarDay;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import app.manager.ConfigManager;
import app.repository.GridRepository;
import app.util.DateUtil;
import app.util.ViewUtil;
import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;
import pt.fenbevio.grid.data.model.Schedule;
import pt.fenbevio.grid.data.model.config.MenuGroupSchoolCalendar;

/**
 * Keeps the schedule of every month loaded so far and builds from it, through the three filter
 * chips (classes, events, other; labelled by the configuration), the dots of the month calendar
 * and the events of the week view.
 */
public class SchoolCalendarViewModel extends ViewModel {

    /**
     * Each day maps to one colour per shown schedule, in the order met; it stays null until the
     * first rebuild.
     */
    public final MutableLiveData<HashMap<CalendarDay, int[]>> eventsByDate = new MutableLiveData<>();
    public final List<WeekViewEvent> weekEvents = new ArrayList<>();

    private final ObservableField<CalendarViewType> viewType = new ObservableField<>(CalendarViewType.MONTH_VIEW);
    private final MutableLiveData<Boolean> chipOneChecked = new MutableLiveData<>(true);
    private final MutableLiveData<Boolean> chipTwoChecked = new MutableLiveData<>(true);
    private final MutableLiveData<Boolean> chipThreeChecked = new MutableLiveData<>(true);
    private final MutableLiveData<String> chipOneLabel = new MutableLiveData<>();
    private final MutableLiveData<String> chipTwoLabel = new MutableLiveData<>();
    private final MutableLiveData<String> chipThreeLabel = new MutableLiveData<>();

    /** Schedules by month ("year-month", month from 1); an empty entry marks a month being loaded. */
    private final Map<String, List<Schedule>> months = new HashMap<>();
    private final CompositeDisposable disposables = new CompositeDisposable();
    private final GridRepository repository = GridRepository.getInstance();

    public SchoolCalendarViewModel() {
        MenuGroupSchoolCalendar group = ConfigManager.getInstance().getGridConfig().getSchoolCalendar();
        // Without a school calendar group the labels stay null, while the chips still start
        // checked.
        if (group != null) {
            chipOneLabel.setValue(group.getLabelFilterActivities());
            chipTwoLabel.setValue(group.getLabelFilterEvents());
            chipThreeLabel.setValue(group.getLabelFilterOther());
        }
    }

    public boolean needsInitialLoad() {
        // Only a rebuild sets eventsByDate, so after a failed first load with no chip change this
        // still returns true.
        return eventsByDate.getValue() == null;
    }

    public void selectMonth(CalendarDay date) {
        // One is added because loadMonth takes a 1-based month.
        loadMonth(date.getYear(), date.getMonth() + 1);
    }

    /**
     * month is 1-based. A month is fetched once: the week view asks again on every redraw.
     */
    public void loadMonth(int year, int month) {
        // The key is not padded: month 3 of year Y gives Y-3.
        String key = year + "-" + month;
        if (months.containsKey(key)) {
            return;
        }
        // The placeholder makes repeat calls return early while the fetch runs. A failure removes
        // it so a later call retries, and a success replaces it with the result's first part.
        months.put(key, new ArrayList<>());
        disposables.add(repository.getSchedule(DateUtil.firstDayOfMonthOf(year, month))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(result -> {
                    months.put(key, result.first);
                    refresh();
                }, e -> months.remove(key)));
    }

    /**
     * The shown events of one day ("yyyy-MM-dd").
     */
    public Single<ArrayList<Schedule>> getDayEvents(String day) {
        // Runs when subscribed and reads the chips as they are then; the day must equal the
        // schedule's date string exactly.
        return Single.fromCallable(() -> {
            ArrayList<Schedule> dayEvents = new ArrayList<>();
            for (Schedule schedule : shownSchedules()) {
                if (day.equals(schedule.getData())) {
                    dayEvents.add(schedule);
                }
            }
            return dayEvents;
        });
    }

    private List<Schedule> shownSchedules() {
        List<Schedule> shown = new ArrayList<>();
        for (List<Schedule> list : new ArrayList<>(months.values())) {
            for (Schedule schedule : list) {
                // Type A goes with chip one and E with chip two, in either case; any other type,
                // null included, goes with chip three. A chip holding null counts as unchecked.
                String tipo = schedule.getTipo() == null ? "" : schedule.getTipo().toUpperCase();
                MutableLiveData<Boolean> chip = "A".equals(tipo) ? chipOneChecked
                        : "E".equals(tipo) ? chipTwoChecked : chipThreeChecked;
                if (Boolean.TRUE.equals(chip.getValue())) {
                    shown.add(schedule);
                }
            }
        }
        return shown;
    }

    private void refresh() {
        HashMap<CalendarDay, int[]> byDate = new HashMap<>();
        weekEvents.clear();
        for (Schedule schedule : shownSchedules()) {
            // A date that does not parse leaves the schedule out of both outputs.
            CalendarDay day = DateUtil.parseDateParts(schedule.getData());
            if (day == null) {
                continue;
            }
            // Events and occurrences have no times: the week view shows them in the day's first hour.
            Calendar start = day.getCalendar();
            // A zero timestamp keeps the day's own calendar time as the start.
            if (schedule.getTimestamp() != 0) {
                start.setTimeInMillis(schedule.getTimestamp());
            }
            Calendar end = (Calendar) start.clone();
            long endTime = DateUtil.parseDateTimeJoined(schedule.getData(), schedule.getFim());
            // An end time not later than the start becomes the start plus one hour.
            if (endTime > start.getTimeInMillis()) {
                end.setTimeInMillis(endTime);
            } else {
                end.add(Calendar.HOUR_OF_DAY, 1);
            }
            int color = ViewUtil.parseColorOrDefault(schedule.getCor());

            // Grows the day's array by one: [c1] becomes [c1, c2] at the day's second schedule,
            // and the day's first schedule gets a one-element array.
            int[] colors = byDate.containsKey(day) ? Arrays.copyOf(byDate.get(day), byDate.get(day).length + 1) : new int[1];
            colors[colors.length - 1] = color;
            byDate.put(day, colors);

            // The id is the list size before adding, so ids run 0, 1, 2 within one rebuild.
            WeekViewEvent event = new WeekViewEvent(weekEvents.size(), schedule.getTexto1(), start, end);
            event.setColor(color);
            weekEvents.add(event);
        }
        // setValue needs the main thread. refresh runs from the fetch callback after observeOn and
        // from the chip setters, which must therefore also be called on the main thread.
        eventsByDate.setValue(byDate);
    }

    public ObservableField<CalendarViewType> getViewType() {
        return viewType;
    }

    public void setViewType(CalendarViewType type) {
        viewType.set(type);
    }

    public MutableLiveData<Boolean> getChipOneChecked() {
        return chipOneChecked;
    }

    public MutableLiveData<Boolean> getChipTwoChecked() {
        return chipTwoChecked;
    }

    public MutableLiveData<Boolean> getChipThreeChecked() {
        return chipThreeChecked;
    }

    public MutableLiveData<String> getChipOneLabel() {
        return chipOneLabel;
    }

    public MutableLiveData<String> getChipTwoLabel() {
        return chipTwoLabel;
    }

    public MutableLiveData<String> getChipThreeLabel() {
        return chipThreeLabel;
    }

    public void setChipOneChecked(boolean checked) {
        setChecked(chipOneChecked, checked);
    }

    public void setChipTwoChecked(boolean checked) {
        setChecked(chipTwoChecked, checked);
    }

    public void setChipThreeChecked(boolean checked) {
        setChecked(chipThreeChecked, checked);
    }

    private void setChecked(MutableLiveData<Boolean> chip, boolean checked) {
        // Setting a chip to the state it already holds stores nothing and skips the rebuild.
        if (!Boolean.valueOf(checked).equals(chip.getValue())) {
            chip.setValue(checked);
            refresh();
        }
    }

    @Override
    protected void onCleared() {
        // Fetches still running are dropped, so their results never reach the map.
        disposables.dispose();
        super.onCleared();
    }
}
