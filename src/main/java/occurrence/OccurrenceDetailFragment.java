/*
 * Shows the details of one occurrence. newInstance stores the id and event color in the fragment
 * arguments, and onCreate reads them back, defaulting to empty strings. onCreate also obtains the
 * fragment-scoped ViewModel. onCreateView binds the layout to that ViewModel, tints the color view
 * and starts the load, so onCreate must run first.
 */
package occurrence;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.content.ContextCompat;
import androidx.lifecycle.ViewModelProvider;

import app.util.BundleUtil;
import app.util.ViewUtil;

import pt.fenbevio.cdup.R;

import ui.binding.OcorrenciaDetailFragmentBinding;

import base.BaseFragment;

public class OccurrenceDetailFragment extends BaseFragment {

    private String occurrenceId;
    private String eventColor;
    private OccurrenceDetailViewModel viewModel;

    /**
     * The bundle keys must match the keys read in onCreate, and keeping the values in the
     * arguments lets them survive fragment re-creation.
     */
    public static OccurrenceDetailFragment newInstance(String id, String eventColor) {
        Bundle bundle = new Bundle();
        bundle.putString("id", id);
        bundle.putString("event_color", eventColor);

        OccurrenceDetailFragment fragment = new OccurrenceDetailFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A provider scoped to this fragment returns the same instance across configuration
        // changes, so loaded data is kept.
        viewModel = new ViewModelProvider(this).get(OccurrenceDetailViewModel.class);
        occurrenceId = BundleUtil.getString(getArguments(), "id", "");
        eventColor = BundleUtil.getString(getArguments(), "event_color", "");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        OcorrenciaDetailFragmentBinding binding = OcorrenciaDetailFragmentBinding.inflate(inflater, container, false);
        // Using the view lifecycle owner lets the layout observe LiveData only while this view
        // exists.
        binding.setLifecycleOwner(getViewLifecycleOwner());
        binding.setViewModel(viewModel);

        // Fall back to the default filter color when the event color is not usable
        int serverColor = ViewUtil.parseColorOrDefault(eventColor);
        // A parse result of -1 selects the resource color instead of the event color.
        int filterColor = serverColor != -1 ? serverColor : ContextCompat.getColor(requireContext(), R.color.month_calendar_filter_other);
        ViewUtil.setBackgroundTint(binding.colorView, filterColor);

        // The load runs on every view creation, including when the fragment comes back from the
        // back stack.
        viewModel.loadOccurrence(occurrenceId);
        return binding.getRoot();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Setting the toolbar and title on resume applies them again each time the fragment
        // returns to the foreground.
        setupToolbar();
        setTitle(R.string.title_occurrence_detail);
    }
}
