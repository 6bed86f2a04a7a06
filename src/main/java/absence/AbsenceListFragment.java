/*
 * Shows a month calendar above a list of absences and drives the view model from calendar events.
 * On view creation it wires data binding, observes the view model's absence list and marked days,
 * and loads the month the calendar shows. A month change reloads from the repository, while
 * picking a day only narrows the list already loaded. Marked days become calendar decorators, and
 * tapping an absence opens a report screen seeded with its class, day, documents and text.
 */
package absence;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.lifecycle.ViewModelProvider;

import com.prolificinteractive.materialcalendarview.MaterialCalendarView;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Set;

import app.absence.ReportAbsenceFragment;
import base.BaseFragment;
import base.BaseListAdapter;
import app.calendar.MarkedDateDecorator;
import app.common.AppUtils;
import com.prolificinteractive.materialcalendarview.CalendarDay;
import app.util.DateUtil;

import pt.fenbevio.cdup.R;
import pt.fenbevio.grid.App;
import pt.fenbevio.grid.data.model.Absence;

import ui.binding.AbsenceListBinding;

public class AbsenceListFragment extends BaseFragment implements BaseListAdapter.ItemClickListener<Absence> {

    private AbsenceListViewModel viewModel;
    private AbsenceAdapter adapter;


    public static AbsenceListFragment newInstance() {
        return new AbsenceListFragment();
    }


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Scoped to the fragment rather than its view, so the loaded month and marked days survive
        // the view being destroyed and recreated.
        viewModel = new ViewModelProvider(this).get(AbsenceListViewModel.class);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        final AbsenceListBinding binding = AbsenceListBinding.inflate(inflater, container, false);
        // This is needed for LiveData in the bound view model to update the layout, and it is tied
        // to the view's lifecycle rather than the fragment's.
        binding.setLifecycleOwner(getViewLifecycleOwner());
        binding.setViewModel(viewModel);

        setupCalendar(binding.calendar);

        adapter = new AbsenceAdapter();
        setupRecyclerView(binding.absenceList, adapter);

        // Observing with the view lifecycle owner drops these observers when the view is
        // destroyed, so a recreated view does not stack a second set. LiveData then redelivers the
        // last list and marked days to the new view.
        viewModel.getAbsences().observe(getViewLifecycleOwner(), this::updateAbsences);
        viewModel.getMarkedDays().observe(getViewLifecycleOwner(), markedDays -> updateMarkedDates(binding, markedDays));

        binding.calendar.setOnDateChangedListener((widget, date, selected) -> onDateSelected(widget, date, selected));
        binding.calendar.setOnMonthChangedListener((widget, day) -> onMonthChanged(widget, day));

        // Loads the month the calendar opens on; later months load through the month-changed
        // listener.
        Date currentDate = DateUtil.toDate(binding.calendar.getCurrentDate());
        viewModel.loadAbsences(currentDate);

        return binding.getRoot();
    }

    private void setupCalendar(MaterialCalendarView calendarView) {
        calendarView.setHeaderTextAppearance(R.style.TextAppearance_MaterialCalendarWidget_Header_medium);
        calendarView.setDateTextAppearance(R.style.TextAppearance_MaterialCalendarWidget_Date_Big);
        calendarView.setWeekDayTextAppearance(R.style.TextAppearance_MaterialCalendarWidget_WeekDay_small);

        calendarView.setShowOtherDates(MaterialCalendarView.SHOW_ALL);
        calendarView.setSelectionMode(MaterialCalendarView.SELECTION_MODE_SINGLE);

        calendarView.setWeekDayFormatter(AppUtils.WEEKDAYS);
    }


    @Override
    public void onDestroyView() {
        // The adapter is released before the view goes, as a new adapter is built with each view.
        adapter.release();

        super.onDestroyView();
    }

    private void updateAbsences(List<Absence> absences) {
        adapter.setItems(absences);
    }

    private static void updateMarkedDates(AbsenceListBinding binding, Set<CalendarDay> markedDates) {
        // All decorators are cleared first so marks from a previous month do not remain. A null
        // set leaves the calendar unmarked.
        binding.calendar.removeDecorators();

        if (markedDates != null) {
            ArrayList<MarkedDateDecorator> decoratorList = new ArrayList<>();

            for (CalendarDay date : markedDates) {
                MarkedDateDecorator markedDateDecorator = new MarkedDateDecorator(date, ContextCompat.getColor(App.getAppContext(), R.color.access_log_calendar_entries));
                decoratorList.add(markedDateDecorator);
            }

            binding.calendar.addDecorators(decoratorList);
        }
    }

    /**
     * The selected flag is ignored, so any date event filters the current month's loaded absences
     * to that day.
     */
    private void onDateSelected(MaterialCalendarView widget, CalendarDay date, boolean selected) {
        viewModel.loadDay(date);
    }

    private void onMonthChanged(MaterialCalendarView widget, CalendarDay date) {
        Date currentDate = DateUtil.toDate(date);
        viewModel.loadAbsences(currentDate);
    }

    @Override
    public void onItemClick(Absence absence) {
        addFragment(ReportAbsenceFragment.newInstance(absence.getIdClass(),
                absence.getDia(),
                absence.getJustificacao().getDocs(),
                absence.getJustificacao().getTexto()), R.id.container, "ReportAbsenceFragment", true);
    }

    @Override
    public void onResume() {
        super.onResume();

        setupToolbar();
        setTitle(R.string.absence_list);
        // The click listener is set on each resume, which comes after onCreateView has built the
        // adapter.
        adapter.setClickListener(this);
    }
}
