/*
 * Shows a month calendar above a list of access logs, with both driven by AccessLogViewModel.
 * onCreateView binds the layout and sets up the calendar and recycler. It then observes the view
 * model's logs (fed into the adapter) and dates (drawn as calendar decorators) and starts loading
 * the visible month. Changing the month reloads logs for that month, and picking a day asks the
 * view model to filter the loaded logs to that day. onResume chooses the root or child view from
 * the is_root argument and sets the title.
 */
package app.accesslog;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.content.ContextCompat;
import androidx.lifecycle.ViewModelProvider;

import base.BaseFragment;

import com.prolificinteractive.materialcalendarview.MaterialCalendarView;

import app.common.AppUtils;

import ui.binding.AccessLogFragmentBinding;

import com.prolificinteractive.materialcalendarview.CalendarDay;

import decorator.EntryDecorator;

import java.util.Date;
import java.util.Set;

import pt.fenbevio.cdup.R;
import pt.fenbevio.grid.App;

import app.util.BundleUtil;
import app.util.DateUtil;

public class AccessLogFragment extends BaseFragment {

	private AccessLogViewModel viewModel;

	private boolean isRoot;

	private void configureCalendar(MaterialCalendarView calendarView) {
		calendarView.setHeaderTextAppearance(R.style.TextAppearance_MaterialCalendarWidget_Header_medium);
		calendarView.setDateTextAppearance(R.style.TextAppearance_MaterialCalendarWidget_Date_Big);
		calendarView.setWeekDayTextAppearance(R.style.TextAppearance_MaterialCalendarWidget_WeekDay_small);

		calendarView.setShowOtherDates(MaterialCalendarView.SHOW_ALL);
		// Single selection matches loadDay, which filters the list for one day at a time.
		calendarView.setSelectionMode(MaterialCalendarView.SELECTION_MODE_SINGLE);
		calendarView.setWeekDayFormatter(AppUtils.WEEKDAYS);
	}

	private static void addEntryDecorators(AccessLogFragmentBinding binding, Set<CalendarDay> dates) {
		// Earlier decorators are removed first so days marked for a previous month don't stay
		// highlighted, and a null set leaves the calendar with no marks.
		binding.calendarView.removeDecorators();

		if (dates != null) {
			for (CalendarDay p : dates) {
				// Adds one decorator per day that has entries, all with the same color.
				EntryDecorator decorator = new EntryDecorator(p,
						ContextCompat.getColor(App.getAppContext(), R.color.access_log_calendar_entries));

				binding.calendarView.addDecorator(decorator);
			}
		}
	}

	public static AccessLogFragment newInstance(boolean isRoot) {
		Bundle args = new Bundle();
		// Keeping the flag in the arguments Bundle rather than a field lets it survive when the
		// system recreates the fragment.
		args.putBoolean("is_root", isRoot);

		AccessLogFragment fragment = new AccessLogFragment();
		fragment.setArguments(args);
		return fragment;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		viewModel = new ViewModelProvider(this).get(AccessLogViewModel.class);
		// Defaults to false when the argument is missing, which selects the child view in onResume.
		isRoot = BundleUtil.getBoolean(getArguments(), "is_root", false);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		AccessLogFragmentBinding binding = AccessLogFragmentBinding.inflate(inflater, container, false);
		binding.setLifecycleOwner(this);
		binding.setViewModel(viewModel);

		configureCalendar(binding.calendarView);

		AccessLogAdapter adapter = new AccessLogAdapter();
		setupRecycler(binding.recyclerViewAccessLog, adapter);

		// Observers use getViewLifecycleOwner() so updates stop when the view is destroyed, not the fragment.
		viewModel.getLogs().observe(getViewLifecycleOwner(), adapter::setItems);
		viewModel.getDates().observe(getViewLifecycleOwner(), dates -> addEntryDecorators(binding, dates));

		// loadDay runs whether the day was selected or deselected, because the selected flag is
		// ignored.
		binding.calendarView.setOnDateChangedListener((widget, date, selected) -> {
			onDateSelected(widget, date, selected);
		});

		binding.calendarView.setOnMonthChangedListener((widget, date) -> onMonthChanged(widget, date));

		// The first load uses the date the calendar shows on creation, so the dots and list match
		// the visible month before any month change.
		Date today = DateUtil.toDate(binding.calendarView.getCurrentDate());
		viewModel.loadLogs(today);
		return binding.getRoot();
	}

	private void onDateSelected(MaterialCalendarView widget, CalendarDay date, boolean selected) {
		viewModel.loadDay(date);
	}

	private void onMonthChanged(MaterialCalendarView widget, CalendarDay date) {
		Date fromDate = DateUtil.toDate(date);
		// loadLogs clears earlier subscriptions, so a quick series of month changes delivers only
		// the newest month's results.
		viewModel.loadLogs(fromDate);
	}

	@Override
	public void onResume() {
		super.onResume();

		if (isRoot) {
			loadRootView();
		} else {
			loadChildView();
		}

		setTitle(R.string.access_log);
	}
}
