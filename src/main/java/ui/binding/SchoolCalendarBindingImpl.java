/*
 * Binds the school calendar screen to a SchoolCalendarViewModel in both directions. Seven observed
 * values (three chip checked states, three chip labels and the view type) each own one bit in
 * mDirtyFlags, set by onFieldChange. executeBindings takes and clears the bits under the lock and
 * updates only the matching views. The view type decides whether the chips and month calendar or
 * the week view are visible. User input comes back through five listener objects that carry a
 * source id and call onClick or onCheckedChanged, which switch the view type or store a chip's
 * checked state on the view model.
 */
package ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.CompoundButton;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.CompoundButtonBindingAdapter;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LiveData;

import com.alamkanak.weekview.WeekView;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.chip.Chip;
import com.prolificinteractive.materialcalendarview.MaterialCalendarView;

import app.calendar.CalendarViewType;
import app.calendar.SchoolCalendarViewModel;
import app.listener.ChipCheckedListener;
import callback.OnClickCallback;

/**
 * Implements both callback interfaces so the listener objects built in the constructor can call
 * back into this binding with their source id.
 */
public class SchoolCalendarBindingImpl extends SchoolCalendarBinding implements ChipCheckedListener.ChipCheckedCallback, OnClickCallback.ClickCallback {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    private final ConstraintLayout mboundView0;
    /**
     * Callbacks 1 and 2 serve the month and week buttons, and 3 to 5 serve chips one to three.
     * Each number matches a sourceId case in onClick or onCheckedChanged.
     */
    private final View.OnClickListener mCallback1;
    private final View.OnClickListener mCallback2;
    private final CompoundButton.OnCheckedChangeListener mCallback3;
    private final CompoundButton.OnCheckedChangeListener mCallback4;
    private final CompoundButton.OnCheckedChangeListener mCallback5;
    /**
     * Replaced by 0x100 when the constructor calls invalidateAll.
     */
    private long mDirtyFlags = -1L;

    static {
        sIncludes = null;
        // There are no id-only views: every mapped view carries an expression.
        sViewsWithIds = null;
    }
    public SchoolCalendarBindingImpl(DataBindingComponent bindingComponent, View root) {
        // Eight slots: the root in 0 and the seven bound views in 1 to 7.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private SchoolCalendarBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Seven observed local fields, matching ids 0 to 6 in onFieldChange.
        super(bindingComponent, root, 7
            , (MaterialButton) bindings[1]
            , (MaterialButton) bindings[2]
            , (Chip) bindings[5]
            , (Chip) bindings[6]
            , (Chip) bindings[7]
            , (MaterialCalendarView) bindings[3]
            , (WeekView) bindings[4]
            );
        this.mboundView0 = (ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.monthButton.setTag(null);
        this.weekButton.setTag(null);
        this.chipOne.setTag(null);
        this.chipTwo.setTag(null);
        this.chipThree.setTag(null);
        this.calendarView.setTag(null);
        this.weekView.setTag(null);
        setRootTag(root);
        // listeners
        mCallback4 = new ChipCheckedListener(this, 4);
        mCallback2 = new OnClickCallback(this, 2);
        mCallback5 = new ChipCheckedListener(this, 5);
        mCallback3 = new ChipCheckedListener(this, 3);
        mCallback1 = new OnClickCallback(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x100 is in every mask used in executeBindings, so this one bit rebinds every
                // view and reattaches the listeners.
                mDirtyFlags = 0x100L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Only variable id 3 is accepted; other ids return false.
        if (variableId == 3) {
            setViewModel((SchoolCalendarViewModel) variable);
            return true;
        }
        return false;
    }

    @Override
    public void setViewModel(SchoolCalendarViewModel viewModel) {
        // 0x80 is in every value mask (0x181 to 0x1c0) but is not 0x100. A new view model
        // therefore causes all seven values to be reread and re-registered without reattaching the
        // listeners.
        this.viewModel = viewModel;
        synchronized(this) {
            mDirtyFlags |= 0x80L;
        }
        notifyPropertyChanged(3);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The local field id is the slot passed to updateLiveDataRegistration or, for the view
        // type, to updateRegistration. Its handler sets the bit with the same index; for example,
        // field 3 (chipTwoLabel) sets 0x8.
        switch (localFieldId) {
            case 0 :
                return onChangeChipOneChecked((androidx.lifecycle.MutableLiveData<Boolean>) object, fieldId);
            case 1 :
                return onChangeChipThreeChecked((androidx.lifecycle.MutableLiveData<Boolean>) object, fieldId);
            case 2 :
                return onChangeChipThreeLabel((androidx.lifecycle.MutableLiveData<String>) object, fieldId);
            case 3 :
                return onChangeChipTwoLabel((androidx.lifecycle.MutableLiveData<String>) object, fieldId);
            case 4 :
                return onChangeChipTwoChecked((androidx.lifecycle.MutableLiveData<Boolean>) object, fieldId);
            case 5 :
                return onChangeChipOneLabel((androidx.lifecycle.MutableLiveData<String>) object, fieldId);
            case 6 :
                return onChangeViewType((ObservableField<CalendarViewType>) object, fieldId);
        }
        return false;
    }
    /**
     * Only fieldId 0 sets the bit and reports the change; other ids return false. The six handlers
     * that follow work the same way.
     */
    private boolean onChangeChipOneChecked(androidx.lifecycle.MutableLiveData<Boolean> object, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeChipThreeChecked(androidx.lifecycle.MutableLiveData<Boolean> object, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeChipThreeLabel(androidx.lifecycle.MutableLiveData<String> object, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeChipTwoLabel(androidx.lifecycle.MutableLiveData<String> object, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeChipTwoChecked(androidx.lifecycle.MutableLiveData<Boolean> object, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeChipOneLabel(androidx.lifecycle.MutableLiveData<String> object, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    /**
     * viewType is an ObservableField rather than a LiveData, but its change is recorded the same
     * way, as bit 0x40.
     */
    private boolean onChangeViewType(ObservableField<CalendarViewType> object, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // Copying and clearing under the lock keeps any change that arrives during the pass for
        // the following one.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        boolean androidBooleanChipTwoChecked = false;
        int viewTypeCalendarViewTypeMONTHVIEWViewGONEViewVISIBLEViewGONEViewVISIBLE = 0;
        ObservableField<CalendarViewType> viewType = null;
        String androidTextViewTextChipTwoLabel = null;
        boolean androidBooleanChipOneChecked = false;
        String androidTextViewTextChipThreeLabel = null;
        LiveData<Boolean> chipOneChecked = null;
        Boolean chipOneCheckedGetValue = null;
        String androidTextViewTextChipOneLabel = null;
        CalendarViewType viewTypeGet = null;
        LiveData<Boolean> chipThreeChecked = null;
        Boolean chipThreeCheckedGetValue = null;
        LiveData<Boolean> chipTwoChecked = null;
        Boolean chipTwoCheckedGetValue = null;
        int viewTypeCalendarViewTypeWEEKVIEWViewGONEViewVISIBLEViewGONEViewVISIBLE = 0;
        boolean viewTypeCalendarViewTypeWEEKVIEW = false;
        boolean viewTypeCalendarViewTypeMONTHVIEW = false;
        LiveData<String> chipThreeLabel = null;
        LiveData<String> chipOneLabel = null;
        LiveData<String> chipTwoLabel = null;
        // Read once, so the whole pass works on one view model instance.
        SchoolCalendarViewModel viewModel = this.viewModel;
        boolean androidBooleanChipThreeChecked = false;

        // 0x1ff covers bits 0 to 8: the seven values, a new view model and a full invalidation.
        if ((dirtyFlags & 0x1ffL) != 0) {

            // Each block reruns for its own bit plus 0x80 or 0x100. For example, a change to chip
            // one's checked state gives 0x1, which matches 0x181 and no other value mask.
            if ((dirtyFlags & 0x181L) != 0) {

                        if (viewModel != null) {
                            // read viewModel.chipOneChecked
                            chipOneChecked = viewModel.getChipOneChecked();
                        }
                        // Registering on each run keeps slot 0 on the current view model's
                        // LiveData, or on none if it is null.
                        updateLiveDataRegistration(0, chipOneChecked);

                        // A null view model, LiveData or value ends up as false through safeUnbox,
                        // leaving chip one unchecked.
                        if (chipOneChecked != null) {
                            // read viewModel.chipOneChecked.getValue()
                            chipOneCheckedGetValue = chipOneChecked.getValue();
                        }

                        // read safeUnbox(viewModel.chipOneChecked.getValue())
                        androidBooleanChipOneChecked = ViewDataBinding.safeUnbox(chipOneCheckedGetValue);
            }
            if ((dirtyFlags & 0x182L) != 0) {

                        if (viewModel != null) {
                            // read viewModel.chipThreeChecked
                            chipThreeChecked = viewModel.getChipThreeChecked();
                        }
                        updateLiveDataRegistration(1, chipThreeChecked);

                        if (chipThreeChecked != null) {
                            // read viewModel.chipThreeChecked.getValue()
                            chipThreeCheckedGetValue = chipThreeChecked.getValue();
                        }

                        // read safeUnbox(viewModel.chipThreeChecked.getValue())
                        androidBooleanChipThreeChecked = ViewDataBinding.safeUnbox(chipThreeCheckedGetValue);
            }
            if ((dirtyFlags & 0x184L) != 0) {

                        if (viewModel != null) {
                            // read viewModel.chipThreeLabel
                            chipThreeLabel = viewModel.getChipThreeLabel();
                        }
                        updateLiveDataRegistration(2, chipThreeLabel);

                        // A missing label leaves the text null, and chip three's text is then set
                        // from null.
                        if (chipThreeLabel != null) {
                            // read viewModel.chipThreeLabel.getValue()
                            androidTextViewTextChipThreeLabel = chipThreeLabel.getValue();
                        }
            }
            if ((dirtyFlags & 0x188L) != 0) {

                        if (viewModel != null) {
                            // read viewModel.chipTwoLabel
                            chipTwoLabel = viewModel.getChipTwoLabel();
                        }
                        updateLiveDataRegistration(3, chipTwoLabel);

                        if (chipTwoLabel != null) {
                            // read viewModel.chipTwoLabel.getValue()
                            androidTextViewTextChipTwoLabel = chipTwoLabel.getValue();
                        }
            }
            if ((dirtyFlags & 0x190L) != 0) {

                        if (viewModel != null) {
                            // read viewModel.chipTwoChecked
                            chipTwoChecked = viewModel.getChipTwoChecked();
                        }
                        updateLiveDataRegistration(4, chipTwoChecked);

                        if (chipTwoChecked != null) {
                            // read viewModel.chipTwoChecked.getValue()
                            chipTwoCheckedGetValue = chipTwoChecked.getValue();
                        }

                        // read safeUnbox(viewModel.chipTwoChecked.getValue())
                        androidBooleanChipTwoChecked = ViewDataBinding.safeUnbox(chipTwoCheckedGetValue);
            }
            if ((dirtyFlags & 0x1a0L) != 0) {

                        if (viewModel != null) {
                            // read viewModel.chipOneLabel
                            chipOneLabel = viewModel.getChipOneLabel();
                        }
                        updateLiveDataRegistration(5, chipOneLabel);

                        if (chipOneLabel != null) {
                            // read viewModel.chipOneLabel.getValue()
                            androidTextViewTextChipOneLabel = chipOneLabel.getValue();
                        }
            }
            // Example: MONTH_VIEW makes the three chips and the calendar VISIBLE and the week view
            // GONE; WEEK_VIEW gives the reverse.
            if ((dirtyFlags & 0x1c0L) != 0) {

                        if (viewModel != null) {
                            // read viewModel.viewType
                            viewType = viewModel.getViewType();
                        }
                        // updateRegistration is used because viewType is an ObservableField, not a
                        // LiveData; it still occupies local slot 6.
                        updateRegistration(6, viewType);

                        // With no view type, both comparisons are false, so the chips, the
                        // calendar and the week view are all hidden.
                        if (viewType != null) {
                            // read viewModel.viewType.get()
                            viewTypeGet = viewType.get();
                        }

                        // read viewModel.viewType.get() == CalendarViewType.MONTH_VIEW
                        viewTypeCalendarViewTypeMONTHVIEW = (viewTypeGet) == (CalendarViewType.MONTH_VIEW);
                        // read viewModel.viewType.get() == CalendarViewType.WEEK_VIEW
                        viewTypeCalendarViewTypeWEEKVIEW = (viewTypeGet) == (CalendarViewType.WEEK_VIEW);
                // The branch bits 0x200 to 0x1000 are set only in the local copy and are never
                // stored in mDirtyFlags.
                if((dirtyFlags & 0x1c0L) != 0) {
                    if(viewTypeCalendarViewTypeMONTHVIEW) {
                            dirtyFlags |= 0x400L;
                    }
                    else {
                            dirtyFlags |= 0x200L;
                    }
                }
                if((dirtyFlags & 0x1c0L) != 0) {
                    if(viewTypeCalendarViewTypeWEEKVIEW) {
                            dirtyFlags |= 0x1000L;
                    }
                    else {
                            dirtyFlags |= 0x800L;
                    }
                }

                        // read viewModel.viewType.get() == CalendarViewType.MONTH_VIEW ? View.VISIBLE : View.GONE
                        viewTypeCalendarViewTypeMONTHVIEWViewGONEViewVISIBLEViewGONEViewVISIBLE = ((viewTypeCalendarViewTypeMONTHVIEW) ? (View.VISIBLE) : (View.GONE));
                        // read viewModel.viewType.get() == CalendarViewType.WEEK_VIEW ? View.VISIBLE : View.GONE
                        viewTypeCalendarViewTypeWEEKVIEWViewGONEViewVISIBLEViewGONEViewVISIBLE = ((viewTypeCalendarViewTypeWEEKVIEW) ? (View.VISIBLE) : (View.GONE));
            }
        }
        // Listeners are attached only on a full invalidation. The inverse listener argument is
        // null, so checked state reaches the view model only through mCallback3 to mCallback5.
        if ((dirtyFlags & 0x100L) != 0) {
            this.monthButton.setOnClickListener(mCallback1);
            this.weekButton.setOnClickListener(mCallback2);
            CompoundButtonBindingAdapter.setListeners(this.chipOne, mCallback3, (InverseBindingListener)null);
            CompoundButtonBindingAdapter.setListeners(this.chipTwo, mCallback4, (InverseBindingListener)null);
            CompoundButtonBindingAdapter.setListeners(this.chipThree, mCallback5, (InverseBindingListener)null);
        }
        if ((dirtyFlags & 0x181L) != 0) {
            CompoundButtonBindingAdapter.setChecked(this.chipOne, androidBooleanChipOneChecked);
        }
        if ((dirtyFlags & 0x1a0L) != 0) {
            TextViewBindingAdapter.setText(this.chipOne, androidTextViewTextChipOneLabel);
        }
        // The three chips and the month calendar share one visibility value; the week view uses
        // the other.
        if ((dirtyFlags & 0x1c0L) != 0) {
            this.chipOne.setVisibility(viewTypeCalendarViewTypeMONTHVIEWViewGONEViewVISIBLEViewGONEViewVISIBLE);
            this.chipTwo.setVisibility(viewTypeCalendarViewTypeMONTHVIEWViewGONEViewVISIBLEViewGONEViewVISIBLE);
            this.chipThree.setVisibility(viewTypeCalendarViewTypeMONTHVIEWViewGONEViewVISIBLEViewGONEViewVISIBLE);
            this.calendarView.setVisibility(viewTypeCalendarViewTypeMONTHVIEWViewGONEViewVISIBLEViewGONEViewVISIBLE);
            this.weekView.setVisibility(viewTypeCalendarViewTypeWEEKVIEWViewGONEViewVISIBLEViewGONEViewVISIBLE);
        }
        if ((dirtyFlags & 0x190L) != 0) {
            CompoundButtonBindingAdapter.setChecked(this.chipTwo, androidBooleanChipTwoChecked);
        }
        if ((dirtyFlags & 0x188L) != 0) {
            TextViewBindingAdapter.setText(this.chipTwo, androidTextViewTextChipTwoLabel);
        }
        if ((dirtyFlags & 0x182L) != 0) {
            CompoundButtonBindingAdapter.setChecked(this.chipThree, androidBooleanChipThreeChecked);
        }
        if ((dirtyFlags & 0x184L) != 0) {
            TextViewBindingAdapter.setText(this.chipThree, androidTextViewTextChipThreeLabel);
        }
    }
    // callback impls
    @Override
    public final void onClick(int sourceId , View callbackArg_0) {
        // localize variables for thread safety
        // viewModel
        SchoolCalendarViewModel viewModel = this.viewModel;
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;

        // sourceId 1 comes from the month button and 2 from the week button. With no view model
        // the click is ignored, and any other id does nothing.
        switch(sourceId) {
            case 1: {
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {

                    // The next pass reads the view type back through getViewType to decide the
                    // visibilities.
                    viewModel.setViewType(CalendarViewType.MONTH_VIEW);
                }
                break;
            }
            case 2: {
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {

                    viewModel.setViewType(CalendarViewType.WEEK_VIEW);
                }
                break;
            }
        }
    }
    /**
     * Receives checked changes from the three chip listeners: sourceId 3, 4 and 5 map to chips
     * one, two and three, and callbackArg_1 is the new checked state.
     */
    @Override
    public final void onCheckedChanged(int sourceId , CompoundButton callbackArg_0, boolean callbackArg_1) {
        // localize variables for thread safety
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;
        // viewModel
        SchoolCalendarViewModel viewModel = this.viewModel;

        // A null view model drops the change, and ids outside 3 to 5 have no effect.
        switch(sourceId) {
            case 3: {
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {

                    viewModel.setChipOneChecked(callbackArg_1);
                }
                break;
            }
            case 4: {
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {

                    viewModel.setChipTwoChecked(callbackArg_1);
                }
                break;
            }
            case 5: {
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {

                    viewModel.setChipThreeChecked(callbackArg_1);
                }
                break;
            }
        }
    }
    /* flag mapping
        flag 0 (0x1L): viewModel.chipOneChecked
        flag 1 (0x2L): viewModel.chipThreeChecked
        flag 2 (0x4L): viewModel.chipThreeLabel
        flag 3 (0x8L): viewModel.chipTwoLabel
        flag 4 (0x10L): viewModel.chipTwoChecked
        flag 5 (0x20L): viewModel.chipOneLabel
        flag 6 (0x40L): viewModel.viewType
        flag 7 (0x80L): viewModel
        flag 8 (0x100L): null
        flag 9 (0x200L): viewModel.viewType.get() == CalendarViewType.MONTH_VIEW ? View.VISIBLE : View.GONE
        flag 10 (0x400L): viewModel.viewType.get() == CalendarViewType.MONTH_VIEW ? View.VISIBLE : View.GONE
        flag 11 (0x800L): viewModel.viewType.get() == CalendarViewType.WEEK_VIEW ? View.VISIBLE : View.GONE
        flag 12 (0x1000L): viewModel.viewType.get() == CalendarViewType.WEEK_VIEW ? View.VISIBLE : View.GONE
    flag mapping end*/
}
