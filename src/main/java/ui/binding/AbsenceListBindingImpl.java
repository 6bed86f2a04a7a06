/*
 * Concrete binding for the absence list layout that keeps the recycler list's visibility and the
 * nested screen-state view in step with the view model's load-state LiveData. Each trigger sets
 * bits in mDirtyFlags under this object's lock and asks for a rebind: setViewModel, a LiveData
 * change reported through onFieldChange, or invalidateAll. executeBindings then takes and clears
 * those bits, reads the current Resource and shows the list only when its status is SUCCESS. The
 * nested screen-state binding is invalidated, given the lifecycle owner and executed together with
 * this one.
 */
package ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.LifecycleOwner;

public class AbsenceListBindingImpl extends AbsenceListBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Seven binding slots; the screen-state layout is included inside slot 1, the
        // ConstraintLayout, and its binding lands in slot 3.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(7);
        sIncludes.setIncludes(1, 
            new String[] {"include_screen_state"},
            new int[] {3},
            new int[] {pt.fenbevio.cdup.R.layout.include_screen_state});
        // Views with ids but no expressions get fixed slots 4 to 6, which the private constructor
        // casts to the app bar, toolbar and calendar.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(pt.fenbevio.cdup.R.id.appbar, 4);
        sViewsWithIds.put(pt.fenbevio.cdup.R.id.collapsing, 5);
        sViewsWithIds.put(pt.fenbevio.cdup.R.id.absence_calendar, 6);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView1;
    @NonNull
    private final androidx.coordinatorlayout.widget.CoordinatorLayout mboundView0;

    public AbsenceListBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private AbsenceListBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Two observed local fields: 0 for the screen-state binding and 1 for the load-state
        // LiveData, the ids onFieldChange switches on.
        super(bindingComponent, root, 2
            , (com.prolificinteractive.materialcalendarview.MaterialCalendarView) bindings[6]
            , (androidx.recyclerview.widget.RecyclerView) bindings[2]
            , (com.google.android.material.appbar.AppBarLayout) bindings[4]
            , (com.google.android.material.appbar.CollapsingToolbarLayout) bindings[5]
            , (IncludeScreenStateBinding) bindings[3]
            );
        this.absenceList.setTag(null);
        this.mboundView0 = (androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[1];
        this.mboundView1.setTag(null);
        setContainedBinding(this.includeScreenState);
        setRootTag(root);
        // Marks everything dirty so the first executeBindings pass fills the views.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs; bit 3 alone lies inside the 0xe mask, so it is enough
                // to recompute the status and the visibility.
                mDirtyFlags = 0x8L;
        }
        includeScreenState.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (includeScreenState.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 3 is the binding id of the viewModel variable
        if (3 == variableId) {
            setViewModel((absence.AbsenceListViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable absence.AbsenceListViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 2 is within 0xe, so the next pass re-reads the new view model's load state.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(3);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Passes the same owner down so the nested binding observes with this screen's lifecycle.
        includeScreenState.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeScreenState((IncludeScreenStateBinding) object, fieldId);
            case 1 :
                return onChangeViewModelStatus((androidx.lifecycle.LiveData<data.Resource>) object, fieldId);
        }
        return false;
    }
    // field id 0 means that every property changed
    private boolean onChangeScreenState(IncludeScreenStateBinding ScreenState, int fieldId) {
        // Only a whole-object change (field id 0) marks the binding dirty; any other id returns
        // false and causes no rebind.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelStatus(androidx.lifecycle.LiveData<data.Resource> ViewModelStatus, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    // Bit 1 lies inside 0xe, so a new LiveData value leads to the list visibility
                    // and the screen state being recomputed.
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Taking and clearing the flags under the lock means a change that arrives during this
            // pass sets fresh bits for the next pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        int mboundView1ViewModelStatusGetValueGetStatusSUCCESSInt0Int8ViewModelStatusGetValue = 0;
        data.Resource viewModelStatusGetValue = null;
        absence.AbsenceListViewModel viewModel = mViewModel;
        data.Resource.Status viewModelStatusGetValueGetStatus = null;
        androidx.lifecycle.LiveData<data.Resource> viewModelStatus = null;
        boolean viewModelStatusGetValueGetStatusSuccess = false;

        // 0xe covers bit 1 (status), bit 2 (view model) and bit 3 (full invalidation).
        if ((dirtyFlags & 0xeL) != 0) {



                if (viewModel != null) {
                    // read viewModel.status
                    viewModelStatus = viewModel.getLoadState();
                }
                // Registering on each pass keeps slot 1 observing the LiveData of whichever view
                // model is current.
                updateLiveDataRegistration(1, viewModelStatus);


                if (viewModelStatus != null) {
                    // read viewModel.status.getValue()
                    viewModelStatusGetValue = viewModelStatus.getValue();
                }


                // A null view model, LiveData or current value leaves the status null, which
                // compares unequal to SUCCESS.
                if (viewModelStatusGetValue != null) {
                    // read viewModel.status.getValue().getStatus()
                    viewModelStatusGetValueGetStatus = viewModelStatusGetValue.getStatus();
                }
                // read viewModel.status.getValue().getStatus() == Status.SUCCESS
                viewModelStatusGetValueGetStatusSuccess = viewModelStatusGetValueGetStatus == data.Resource.Status.SUCCESS;


                // Records the chosen branch in the local flag copy: bit 5 for VISIBLE, bit 4 for
                // GONE.
                if((dirtyFlags & 0xeL) != 0) {
                    if(viewModelStatusGetValueGetStatusSuccess) {
                            dirtyFlags |= 0x20L;
                    }
                    else {
                            dirtyFlags |= 0x10L;
                    }
                }
                // read (viewModel.status.getValue().getStatus() == Status.SUCCESS)?(0):(8)
                mboundView1ViewModelStatusGetValueGetStatusSUCCESSInt0Int8ViewModelStatusGetValue = ((viewModelStatusGetValueGetStatusSuccess) ? (0) : (8));
        }
        if ((dirtyFlags & 0xeL) != 0) {

            // 0 is View.VISIBLE and 8 is View.GONE; for example, any status other than SUCCESS, or
            // no value yet, gives 8 and hides the list.
            this.absenceList.setVisibility(mboundView1ViewModelStatusGetValueGetStatusSUCCESSInt0Int8ViewModelStatusGetValue);
            // The screen-state binding receives the whole Resource, possibly null, not just its
            // status.
            this.includeScreenState.setStatus(viewModelStatusGetValue);
        }
        executeBindingsOn(includeScreenState);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): screenState
        flag 1 (0x2L): viewModel.status
        flag 2 (0x4L): viewModel
        flag 3 (0x8L): null
        flag 4 (0x10L): android.view.View.GONE
        flag 5 (0x20L): android.view.View.VISIBLE
    flag mapping end*/
}
