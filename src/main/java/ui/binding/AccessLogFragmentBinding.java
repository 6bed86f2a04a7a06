/*
 * Exposes the views of the access log screen as typed, non-null fields and holds the view model
 * that drives them. Callers get an instance from inflate, which inflates
 * R.layout.access_log_fragment and returns the binding subclass for that layout. That subclass
 * fills these fields from the view tree and binds the data passed to setViewModel.
 */
package ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.accesslog.AccessLogViewModel;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.prolificinteractive.materialcalendarview.MaterialCalendarView;

import pt.fenbevio.cdup.R;

public abstract class AccessLogFragmentBinding extends ViewDataBinding {

    @NonNull
    public final AppBarLayout appbar;
    @NonNull
    public final MaterialCalendarView calendarView;
    @NonNull
    public final CollapsingToolbarLayout collapsing;
    @NonNull
    public final RecyclerView recyclerViewAccessLog;
    @NonNull
    public final IncludeScreenStateBinding screenState;
    /**
     * Null until setViewModel is called; the implementation reads it on each binding pass, and a
     * null value hides the list and sends a null status to the screen-state include.
     */
    @Nullable
    protected AccessLogViewModel mViewModel;

    /**
     * The view arguments follow the order in which the subclass reads its bindings array, not the
     * field order; _localFieldCount sizes the base class's table of observed values.
     */
    protected AccessLogFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount, RecyclerView recyclerViewAccessLog, MaterialCalendarView calendarView, AppBarLayout appbar, CollapsingToolbarLayout collapsing, IncludeScreenStateBinding screenState) {
        super(_bindingComponent, _root, _localFieldCount);
        this.recyclerViewAccessLog = recyclerViewAccessLog;
        this.calendarView = calendarView;
        this.appbar = appbar;
        this.collapsing = collapsing;
        this.screenState = screenState;
    }

    public abstract void setViewModel(@Nullable AccessLogViewModel viewModel);

    @NonNull
    public static AccessLogFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Passes the library's default binding component, so both overloads give the same result
        // when no custom component is set.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static AccessLogFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // inflateInternal inflates the layout into root, attaching it only when attachToRoot is
        // true, and returns the binding created for that layout.
        return ViewDataBinding.<AccessLogFragmentBinding>inflateInternal(inflater, R.layout.access_log_fragment, root, attachToRoot, component);
    }

}
