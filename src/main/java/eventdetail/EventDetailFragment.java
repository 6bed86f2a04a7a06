/*
 * Shows and edits one calendar event. newInstance stores the id, colour and day as arguments, and
 * onCreate reads them back into fields and puts the formatted day into the view model's
 * description. onCreateView binds the layout to that view model, tints the separator and saves on
 * the keyboard's done action. It then observes the save outcome and only after that asks the view
 * model to load the event. onResume restores the toolbar and title each time the screen comes
 * back.
 */
package eventdetail;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;

import androidx.core.content.ContextCompat;
import androidx.lifecycle.ViewModelProvider;

import app.event.EventDetailViewModel;
import app.util.BundleUtil;
import app.util.DateUtil;
import app.util.ViewUtil;
import base.BaseFragment;
import pt.fenbevio.cdup.R;
import ui.binding.EventDetailFragmentBinding;

/**
 * An event of the school calendar: its type and text, and its result, which the member edits and
 * saves with the keyboard's done action.
 */
public class EventDetailFragment extends BaseFragment {

    /**
     * Scoped to this fragment, so the same instance outlives the view and is shared by the binding
     * and the listeners set in onCreateView.
     */
    private EventDetailViewModel viewModel;
    private String eventId;
    private String eventColor;

    /**
     * The bundle keys written here must match the ones onCreate reads back.
     */
    public static EventDetailFragment newInstance(String id, String eventColor, String day) {
        Bundle bundle = new Bundle();
        bundle.putString("id", id);
        bundle.putString("event_color", eventColor);
        bundle.putString("day", day);

        EventDetailFragment fragment = new EventDetailFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        viewModel = new ViewModelProvider(this).get(EventDetailViewModel.class);
        eventId = BundleUtil.getString(getArguments(), "id", "");
        eventColor = BundleUtil.getString(getArguments(), "event_color", "");
        // Runs on every onCreate, so the description is rebuilt from the "day" argument each time
        // the fragment is created.
        viewModel.description = DateUtil.formatDatePt(BundleUtil.getString(getArguments(), "day", ""));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        EventDetailFragmentBinding binding = EventDetailFragmentBinding.inflate(inflater, container, false);
        // Using the view's lifecycle lets LiveData in the layout update while the view exists and
        // stop when it is destroyed.
        binding.setLifecycleOwner(getViewLifecycleOwner());
        binding.setViewModel(viewModel);

        int serverColor = ViewUtil.parseColorOrDefault(eventColor);
        // When the parser returns -1, the separator takes the calendar's "other" colour instead of
        // the event's colour.
        int color = serverColor != -1 ? serverColor : ContextCompat.getColor(requireContext(), R.color.month_calendar_filter_other);
        ViewUtil.setBackgroundTint(binding.separator, color);

        binding.input.setOnEditorActionListener((v, actionId, keyEvent) -> {
            // Any action other than done returns false, so the editor keeps its default handling
            // for it.
            if (actionId != EditorInfo.IME_ACTION_DONE) {
                return false;
            }
            viewModel.saveResult(eventId);
            return true;
        });
        // Observed with the view's lifecycle, so each recreated view registers one observer and
        // the old one goes away with the old view.
        viewModel.saved.observe(getViewLifecycleOwner(), ok -> {
            if (ok) {
                showSuccessToast(getContext(), getString(R.string.event_detail_saved));
            } else {
                showErrorToast(getContext(), getString(R.string.event_detail_save_error));
            }
        });

        // Called after the observer is attached, and again on every view creation.
        viewModel.loadEvent(eventId);
        return binding.getRoot();
    }

    @Override
    public void onResume() {
        super.onResume();
        setupToolbar();
        setTitle(R.string.title_event_detail);
    }
}
