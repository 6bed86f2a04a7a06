/*
 * Declares the day-events screen's binding, which exposes a title TextView, an events RecyclerView
 * and an add-event floating button for callers to use directly. It has no binding variables, so
 * all behaviour is set by the code that holds these references.
 */
package ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

import pt.fenbevio.cdup.R;

public abstract class DayEventsFragmentBinding extends ViewDataBinding {
    public final FloatingActionButton addEvent;
    public final TextView dayEventsTitle;

    public final RecyclerView eventsList;

    /**
     * Stores each view found by the subclass's mapping, so callers can reach them without
     * findViewById.
     */
    protected DayEventsFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount, FloatingActionButton addEvent, TextView dayEventsTitle, RecyclerView eventsList) {
        super(_bindingComponent, _root, _localFieldCount);
        this.addEvent = addEvent;
        this.dayEventsTitle = dayEventsTitle;
        this.eventsList = eventsList;
    }

    public static DayEventsFragmentBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static DayEventsFragmentBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object component) {
        // The binding class is selected by the day_events_fragment layout id; the cast assumes
        // that registration.
        return (DayEventsFragmentBinding) ViewDataBinding.inflateInternal(inflater, R.layout.day_events_fragment, root, attachToRoot, component);
    }
}
