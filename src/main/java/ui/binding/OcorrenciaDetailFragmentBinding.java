/*
 * Declares the binding for the occurrence detail layout. It holds references to a color view, the
 * day, description and title texts, and an included screen-state binding, with an
 * OccurrenceDetailViewModel that the subclass applies. The static inflate methods build it from
 * the ocorrencia_detail_fragment layout; after inflating, callers pass the view model to
 * setViewModel.
 */
package ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import occurrence.OccurrenceDetailViewModel;
import pt.fenbevio.cdup.R;

public abstract class OcorrenciaDetailFragmentBinding extends ViewDataBinding {

    public final IncludeScreenStateBinding screenStateIncluded;

    /**
     * Found by its id rather than by a tag, and no binding expression writes to it.
     */
    public final android.view.View colorView;
    // Views
    public final TextView dayText;
    public final TextView descriptionText;
    public final TextView titleText;

    // Data Variables
    protected OccurrenceDetailViewModel viewModel;


    protected OcorrenciaDetailFragmentBinding(Object bindingComponent, View root, int localFieldCount,
                                              android.view.View colorView, TextView dayText, TextView descriptionText,
                                              TextView titleText, IncludeScreenStateBinding screenStateIncluded) {

        super(bindingComponent, root, localFieldCount);

        this.colorView = colorView;
        this.dayText = dayText;
        this.descriptionText = descriptionText;
        this.titleText = titleText;
        this.screenStateIncluded = screenStateIncluded;
    }

    public abstract void setViewModel(OccurrenceDetailViewModel viewModel);

    public static OcorrenciaDetailFragmentBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {

        // Delegates with DataBindingUtil's default binding component.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static OcorrenciaDetailFragmentBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object bindingComponent) {

        return ViewDataBinding.inflateInternal(inflater, R.layout.ocorrencia_detail_fragment, root, attachToRoot, bindingComponent);
    }
}
