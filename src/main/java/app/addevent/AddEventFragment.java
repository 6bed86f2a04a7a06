/*
 * Shows a screen for adding an event on one day, taking the day string from the arguments bundle
 * that newInstance builds and binding the ViewModel into the inflated layout. Loaded groups reach
 * the group spinner through a LiveData observer. Picking a group enables the type spinner and
 * fills it with that group's types. The add button then asks the ViewModel to save the chosen type
 * for the day.
 */
package app.addevent;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.lifecycle.ViewModelProvider;

import app.util.BundleUtil;
import app.util.DateUtil;

import com.tiper.MaterialSpinner;

import base.BaseFragment;

import ui.binding.AddEventFragmentBinding;

import java.util.ArrayList;
import java.util.List;

import pt.fenbevio.cdup.R;
import pt.fenbevio.grid.data.model.EventGroup;
import pt.fenbevio.grid.data.model.EventType;

public class AddEventFragment extends BaseFragment {

	/**
	 * Date string from the "day" argument, or empty when absent; it is shown formatted in the
	 * title and passed unchanged to saveEvent.
	 */
	private String day;
	private AddEventViewModel viewModel;
	private EventTypeAdapter typeAdapter;
	private EventGroupAdapter groupAdapter;

	public AddEventFragment() {
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Scoped to this fragment, so the same ViewModel and its running requests survive view
		// recreation.
		viewModel = new ViewModelProvider(this).get(AddEventViewModel.class);
		day = BundleUtil.getString(getArguments(), "day", "");

		// Adapters start empty and are built here rather than in onCreateView, so they outlive the
		// view; they fill only once groups arrive.
		groupAdapter = new EventGroupAdapter(requireContext(), new ArrayList<EventGroup>());
		typeAdapter = new EventTypeAdapter(requireContext(), new ArrayList<EventType>());
	}

	@Override
	public View onCreateView(LayoutInflater inflater,
							 ViewGroup container,
							 Bundle savedInstanceState) {

		final AddEventFragmentBinding binding = AddEventFragmentBinding.inflate(inflater, container, false);
		// Lets data-bound expressions observe the ViewModel's LiveData only while this view
		// exists.
		binding.setLifecycleOwner(getViewLifecycleOwner());
		binding.setViewModel(viewModel);

		binding.addEventTitle.setText(DateUtil.formatDatePt(day));
		binding.addEventGroupsSpinner.setAdapter(groupAdapter);
		binding.addEventGroupsSpinner.setOnItemSelectedListener(new MaterialSpinner.OnItemSelectedListener() {
			@Override
			public void onItemSelected(MaterialSpinner spinner, View view, int position, long id) {
				// Types depend on the chosen group, so the list is replaced on every pick; for
				// example, picking position 2 shows the types of the third loaded group.
				binding.addEventTypesSpinner.setEnabled(true);
				List<EventType> events = groupAdapter.getEventsAt(position);
				typeAdapter.setTypes(events);
			}

			@Override
			public void onNothingSelected(MaterialSpinner spinner) {
			}
		});

		binding.addEventTypesSpinner.setAdapter(typeAdapter);
		binding.addEventTypesSpinner.setOnItemSelectedListener(new MaterialSpinner.OnItemSelectedListener() {
			@Override
			public void onItemSelected(MaterialSpinner spinner, View view, int i, long id) {
			}

			@Override
			public void onNothingSelected(MaterialSpinner spinner) {
			}
		});

		// The observer is tied to the view lifecycle, and loadGroups runs each time the view is
		// created, so returning to this screen fetches the groups again.
		viewModel.getGroups().observe(getViewLifecycleOwner(), list -> onGroupsLoaded(list));
		viewModel.loadGroups();

		binding.addEventGrade.setOnClickListener(view -> onAddClicked(binding, view));
		binding.screenState.retryButton.setOnClickListener(view -> onCancelClicked(view));

		return binding.getRoot();
	}

	@Override
	public void onResume() {
		super.onResume();
		setupToolbar();
		setTitle(R.string.title_add_event);
	}

	/**
	 * Stores the day under the same "day" key that onCreate reads back.
	 */
	public static AddEventFragment newInstance(String day) {
		Bundle args = new Bundle();
		args.putString("day", day);
		AddEventFragment fragment = new AddEventFragment();
		fragment.setArguments(args);
		return fragment;
	}

	private void onCancelClicked(View view) {
		closeScreen();
	}

	private void onAddClicked(AddEventFragmentBinding binding, View view) {
		EventType eventType = (EventType) binding.addEventTypesSpinner.getSelectedItem();
		// Nothing is saved until a type is chosen, and the type spinner holds no items until a
		// group has been picked.
		if (eventType == null)
			return;

		viewModel.saveEvent(day, eventType.getId());
	}

	private void onGroupsLoaded(List<EventGroup> list) {
		groupAdapter.setGroups(list);
	}
}
