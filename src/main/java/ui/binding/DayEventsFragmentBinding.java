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

/**
 * Base binding for day_events_fragment; it has no variables and only holds the views.
 */
public abstract class DayEventsFragmentBinding extends ViewDataBinding {
    public final FloatingActionButton addEvent;
    public final TextView dayEventsTitle;

    public final RecyclerView eventsList;

    protected DayEventsFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount, FloatingActionButton addEvent2, TextView dayEventsTitle2, RecyclerView eventsList2) {
        super(_bindingComponent, _root, _localFieldCount);
        this.addEvent = addEvent2;
        this.dayEventsTitle = dayEventsTitle2;
        this.eventsList = eventsList2;
    }

    public static DayEventsFragmentBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static DayEventsFragmentBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object component) {
        // The cast works only if the layout's generated binding extends this class.
        return (DayEventsFragmentBinding) ViewDataBinding.inflateInternal(inflater, R.layout.day_events_fragment, root, attachToRoot, component);
    }
}
