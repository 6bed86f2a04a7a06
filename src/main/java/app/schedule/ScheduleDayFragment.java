/*
 * Shows one day's schedule entries in a list and opens a detail screen for a tapped entry.
 * newInstance packs the entries and the day string into the arguments. onCreate reads them back
 * and creates the view model and the adapter, so onCreateView can hand the list to the adapter and
 * show the formatted day as the title. Row taps come back through onItemClick, which picks a
 * detail fragment by the entry's type letter. The add button opens an add-event screen for the
 * same day.
 */
package app.schedule;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.lifecycle.ViewModelProvider;

import app.addevent.AddEventFragment;
import app.util.BundleUtil;
import app.util.DateUtil;
import base.BaseFragment;
import base.BaseListAdapter;
import classdetail.ClassDetailFragment;
import eventdetail.EventDetailFragment;
import occurrence.OccurrenceDetailFragment;
import ui.binding.DayEventsFragmentBinding;

import java.util.ArrayList;
import java.util.List;

import pt.fenbevio.cdup.R;
import pt.fenbevio.grid.data.model.Schedule;

public class ScheduleDayFragment extends BaseFragment implements BaseListAdapter.ItemClickListener<Schedule> {

    private ScheduleViewModel viewModel;
    private ScheduleAdapter adapter;
    private List<Schedule> scheduleList;
    private String day;

    /**
     * Data goes into arguments rather than fields so it is still there when the system recreates
     * the fragment. The keys must match those read in onCreate.
     */
    public static ScheduleDayFragment newInstance(ArrayList<Schedule> schedules, String day) {

        ScheduleDayFragment fragment = new ScheduleDayFragment();

        Bundle argMap = new Bundle();
        argMap.putParcelableArrayList("schedule_list", schedules);
        argMap.putString("schedule_day", day);
        fragment.setArguments(argMap);

        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        this.viewModel = new ViewModelProvider(this).get(ScheduleViewModel.class);
        // Passing this fragment as the ItemClickListener routes row taps to onItemClick.
        this.adapter = new ScheduleAdapter(this);

        // These reads run in onCreate, before onCreateView, so scheduleList and day are set by the
        // time the view is built.
        this.scheduleList = BundleUtil.getParcelableList(getArguments(),"schedule_list");
        this.day = BundleUtil.getString(getArguments(),"schedule_day", "");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        DayEventsFragmentBinding fragmentBinding = DayEventsFragmentBinding.inflate(inflater, container, false);
        // Binding to the view lifecycle stops observed data from updating this view after it is
        // destroyed, even while the fragment itself remains.
        fragmentBinding.setLifecycleOwner(getViewLifecycleOwner());

        setupRecyclerView(fragmentBinding.eventsList, adapter);
        adapter.setItems(scheduleList);

        // The raw day string from the arguments is formatted for display in the header.
        fragmentBinding.dayEventsTitle.setText(DateUtil.formatDatePt(day));

        // app ids are fixed at build time
        if ("com.example.app" != "com.example.variant")
            fragmentBinding.addEvent.setOnClickListener(this::onAddEventClick);

        return fragmentBinding.getRoot();
    }

    /**
     * The add screen gets the same day string this list was built for.
     */
    private void onAddEventClick(View v) {
        showFragment(AddEventFragment.newInstance(day), R.id.container, "AddEventFragment");
    }

    @Override
    public void onItemClick(Schedule item) {

        // A null or empty type returns early with no navigation, because TextUtils.isEmpty covers
        // both.
        String itemType = item.getTipo();
        if (TextUtils.isEmpty(itemType))
            return;

        BaseFragment fragment;
        String tag;

        // app ids are fixed at build time
        if ("com.example.app" != "com.example.variant") {

            // Upper-casing makes "e" and "E" both open event detail. "E" passes id, colour and
            // date; "A" passes id and date; "O" passes id and colour. Any other letter returns
            // without showing anything.
            switch (itemType.toUpperCase()) {

                case "E":
                    fragment = EventDetailFragment.newInstance(item.getId(), item.getCor(), item.getData());
                    tag = "EventDetailFragment";
                    break;

                case "A":
                    fragment = ClassDetailFragment.newInstance(item.getId(), item.getData());
                    tag = "ClassDetailFragment";
                    break;

                case "O":
                    fragment = OccurrenceDetailFragment.newInstance(item.getId(), item.getCor());
                    tag = "OcorrenciaDetailFragment";
                    break;

                default:
                    return;
            }

            // All three detail screens go into R.id.container under the tag chosen in the switch.
            showFragment(fragment, R.id.container, tag);
        }
    }

    @Override
    public void onStart() {
        super.onStart();

        // onStart runs each time the fragment becomes visible again, so the toolbar title is
        // reapplied after returning from a detail screen.
        setupToolbar();
        setToolbarTitle(R.string.title_day_events);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        View addEv = view.findViewById(R.id.add_event);

        // app ids are fixed at build time
        if ("com.example.app" == "com.example.variant")
            addEv.setVisibility(View.GONE);
    }
}
