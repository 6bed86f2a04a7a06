/*
 * Base type for the school calendar screen binding. It holds the month and week buttons, three
 * chips, a month calendar and a week view, keeps the view model for the implementing class, and
 * inflates fragment_school_calendar through inflateInternal. The three-argument inflate delegates
 * to the four-argument one with the default binding component.
 */
package ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.calendar.SchoolCalendarViewModel;

import com.alamkanak.weekview.WeekView;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.chip.Chip;
import com.prolificinteractive.materialcalendarview.MaterialCalendarView;

public abstract class SchoolCalendarBinding extends ViewDataBinding {

    public final Chip chipOne;
    public final Chip chipThree;
    public final Chip chipTwo;
    public final MaterialCalendarView calendarView;
    public final MaterialButton monthButton;
    public final MaterialButton weekButton;
    public final WeekView weekView;
    /**
     * Written by the implementing class's setViewModel; read by its binding pass and by its click
     * and checked callbacks.
     */
    protected SchoolCalendarViewModel viewModel;

    /**
     * The views arrive already mapped; they are stored after the base class has recorded the local
     * field count.
     */
    protected SchoolCalendarBinding(Object _bindingComponent, View _root, int _localFieldCount
        , MaterialButton monthButton, MaterialButton weekButton
        , Chip chipOne, Chip chipTwo, Chip chipThree
        , MaterialCalendarView calendarView, WeekView weekView
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.monthButton = monthButton;
        this.weekButton = weekButton;
        this.chipOne = chipOne;
        this.chipTwo = chipTwo;
        this.chipThree = chipThree;
        this.calendarView = calendarView;
        this.weekView = weekView;
    }

    public static SchoolCalendarBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static SchoolCalendarBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object component) {
        return (SchoolCalendarBinding)inflateInternal(inflater, pt.fenbevio.cdup.R.layout.fragment_school_calendar, root, attachToRoot, component);
    }

    public abstract void setViewModel(SchoolCalendarViewModel viewModel);

}
