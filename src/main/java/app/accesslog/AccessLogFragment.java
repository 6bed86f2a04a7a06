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

import date.DateParts;

import decorator.EntryDecorator;

import java.util.Date;
import java.util.Set;

import pt.fenbevio.cdup.R;
import pt.fenbevio.grid.App;

import app.util.BundleUtil;
import app.util.DateUtil;

/**
 * Shows a month calendar marking days that have access logs and a list of logs for the loaded
 * month or a selected day.
 */
public class AccessLogFragment extends BaseFragment {

	private AccessLogViewModel viewModel;

	private boolean isRoot;

	private void configureCalendar(MaterialCalendarView calendarView) {
		calendarView.setHeaderTextAppearance(R.style.TextAppearance_MaterialCalendarWidget_Header_medium);
		calendarView.setDateTextAppearance(R.style.TextAppearance_MaterialCalendarWidget_WeekDay_small);
		calendarView.setWeekDayTextAppearance(R.style.TextAppearance_MaterialCalendarWidget_Date_Big);

		calendarView.setShowOtherDates(MaterialCalendarView.SHOW_ALL);
		calendarView.setSelectionMode(MaterialCalendarView.SELECTION_MODE_SINGLE);
		calendarView.setWeekDayFormatter(AppUtils.WEEKDAYS);
	}

	/**
	 * Removes old decorators first so dates from a previous month do not stay marked; a null set
	 * just leaves the calendar clear.
	 */
	private static void addEntryDecorators(AccessLogFragmentBinding binding, Set<DateParts> dates) {
		binding.calendarView.I();

		if (dates != null) {
			for (DateParts p : dates) {
				EntryDecorator decorator = new EntryDecorator(p,
						ContextCompat.getColor(App.getAppContext(), R.color.access_log_calendar_entries));

				binding.calendarView.j(decorator);
			}
		}
	}

	/**
	 * The is_root flag travels in the arguments bundle so it survives fragment recreation.
	 */
	public static AccessLogFragment newInstance(boolean isRoot) {
		Bundle args = new Bundle();
		args.putBoolean("is_root", isRoot);

		AccessLogFragment fragment = new AccessLogFragment();
		fragment.b2(args);
		return fragment;
	}

	@Override
	public void T0(Bundle savedInstanceState) {
		super.T0(savedInstanceState);

		viewModel = new ViewModelProvider(this).a(AccessLogViewModel.class);
		// Defaults to false when the argument is missing, which selects the child view in o1.
		isRoot = BundleUtil.getBoolean(Q(), "is_root", false);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		AccessLogFragmentBinding binding = AccessLogFragmentBinding.inflate(inflater, container, false);
		binding.S(this);
		binding.setViewModel(viewModel);

		configureCalendar(binding.calendarView);

		AccessLogAdapter adapter = new AccessLogAdapter();
		setupRecycler(binding.recyclerView, adapter);

		// Observers use x0() so updates stop when the view is destroyed, not the fragment.
		viewModel.getLogs().f(x0(), adapter::setItems);
		viewModel.getDates().f(x0(), dates -> addEntryDecorators(binding, dates));

		binding.calendarView.setOnDateChangedListener((widget, date, selected) -> {
			onDateSelected(widget, date, selected);
		});

		binding.calendarView.setOnMonthChangedListener((widget, date) -> onMonthChanged(widget, date));

		// Initial load uses the calendar's current date; later loads follow month changes.
		Date today = DateUtil.toDate(binding.calendarView.getCurrentDate());
		viewModel.loadLogs(today);
		return binding.A();
	}

	/**
	 * The selected flag is ignored, so tapping a day always filters to that day.
	 */
	private void onDateSelected(MaterialCalendarView widget, DateParts date, boolean selected) {
		viewModel.loadDay(date);
	}

	/**
	 * Switching months reloads logs from the repository for the new month's date.
	 */
	private void onMonthChanged(MaterialCalendarView widget, DateParts date) {
		Date fromDate = DateUtil.toDate(date);
		viewModel.loadLogs(fromDate);
	}

	@Override
	public void o1() {
		super.o1();

		// Chooses how the toolbar is set up depending on whether this screen was opened as a root
		// or a child.
		if (isRoot) {
			loadRootView();
		} else {
			loadChildView();
		}

		setTitle(R.string.access_log);
	}
}
