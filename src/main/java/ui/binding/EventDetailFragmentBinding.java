/*
 * Declares the event-detail screen's public binding: an input field with its TextInputLayout,
 * title, separator, description, counter and hint text views, an included screen-state binding and
 * an EventDetailViewModel variable. A subclass must implement setViewModel to apply the variable;
 * inflate creates that subclass for the event_detail_fragment layout.
 */
package ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.textfield.TextInputLayout;

import app.event.EventDetailViewModel;
import pt.fenbevio.cdup.R;

public abstract class EventDetailFragmentBinding extends ViewDataBinding {
    public final EditText input;
    public final TextInputLayout inputLayout;
    public final TextView titleView;
    public final View separator;
    public final TextView descriptionView;
    public final TextView counterView;
    public final TextView hintView;
    public final IncludeScreenStateBinding screenState;
    protected EventDetailViewModel viewModel;

    /**
     * The subclass passes the views in this order after mapping them; swapping arguments of the
     * same type, such as the TextViews, would bind the wrong view without any error.
     */
    protected EventDetailFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount, EditText input, TextInputLayout inputLayout, TextView titleView, View separator, TextView descriptionView, TextView counterView, TextView hintView, IncludeScreenStateBinding screenState) {
        super(_bindingComponent, _root, _localFieldCount);
        this.input = input;
        this.inputLayout = inputLayout;
        this.titleView = titleView;
        this.separator = separator;
        this.descriptionView = descriptionView;
        this.counterView = counterView;
        this.hintView = hintView;
        this.screenState = screenState;
    }

    public static EventDetailFragmentBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static EventDetailFragmentBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object component) {
        // The cast holds because the binding class is looked up by this layout id.
        return (EventDetailFragmentBinding) ViewDataBinding.inflateInternal(inflater, R.layout.event_detail_fragment, root, attachToRoot, component);
    }

    /**
     * Implementations store the view model and schedule a rebind.
     */
    public abstract void setViewModel(EventDetailViewModel eventDetailViewModel);
}
