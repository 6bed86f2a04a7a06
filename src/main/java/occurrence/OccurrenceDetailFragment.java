package occurrence;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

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
     * Both values travel in the arguments bundle under "id" and "event_color", and these keys must
     * match the ones read back when the fragment is created.
     */
    public static OccurrenceDetailFragment newInstance(String id, String eventColor) {
        Bundle bundle = new Bundle();
        bundle.putString("id", id);
        bundle.putString("event_color", eventColor);

        OccurrenceDetailFragment fragment = new OccurrenceDetailFragment();
        fragment.b2(bundle);
        return fragment;
    }

    @Override
    public void T0(Bundle savedInstanceState) {
        super.T0(savedInstanceState);
        viewModel = new ViewModelProvider(this).get(OccurrenceDetailViewModel.class);
        // A missing argument becomes an empty string, so loadOccurrence receives "" rather than
        // null.
        occurrenceId = BundleUtil.getString(Q(), "id", "");
        eventColor = BundleUtil.getString(Q(), "event_color", "");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        OcorrenciaDetailFragmentBinding binding = OcorrenciaDetailFragmentBinding.inflate(inflater, container, false);
        binding.S(x0());
        binding.setViewModel(viewModel);

        // Fall back to the default filter color when the event color is not usable
        int serverColor = ViewUtil.parseColorOrDefault(eventColor);
        // Any parsed value of zero or below counts as unusable and is replaced by the filter color
        // resource.
        int filterColor = serverColor > 0 ? serverColor : R.color.month_calendar_filter_other;
        ViewUtil.setBackgroundTint(binding.colorView, filterColor);

        // The load starts each time the view is created, so a recreated view fetches the
        // occurrence again.
        viewModel.loadOccurrence(occurrenceId);
        return binding.A();
    }

    @Override
    public void o1() {
        super.o1();
        A2();
        H2(R.string.title_occurrence_detail);
    }
}
