/*
 * Keeps the access log screen in step with its view model: the list is visible only while the view
 * model's state LiveData holds a SUCCESS resource, and that resource goes to the included
 * screen-state binding. setViewModel, invalidateAll and the LiveData callback in onFieldChange
 * each record a change as a bit in mDirtyFlags and lead to a rebind. executeBindings later takes
 * and clears those bits under the lock, rereads the state and updates the views. The include's
 * invalidation, lifecycle owner and pending work are forwarded, and its own bindings run at the
 * end of each pass.
 */
package ui.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.recyclerview.widget.RecyclerView;

import app.accesslog.AccessLogViewModel;
import data.Resource;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.prolificinteractive.materialcalendarview.MaterialCalendarView;

import pt.fenbevio.cdup.BR;
import pt.fenbevio.cdup.R;

public class AccessLogFragmentBindingImpl extends AccessLogFragmentBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = new ViewDataBinding.IncludedLayouts(7);
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // The include sits inside the view at slot 1 (the inner ConstraintLayout), and its binding
        // lands at slot 3 of the 7-slot bindings array.
        sIncludes.setIncludes(1, new String[]{"include_screen_state"}, new int[]{3}, new int[]{R.layout.include_screen_state});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.appbar, 4);
        sViewsWithIds.put(R.id.collapsing, 5);
        sViewsWithIds.put(R.id.access_log_calendar, 6);
    }

    /**
     * Bits: 0x1 include changed, 0x2 state LiveData changed, 0x4 view model set, 0x8 full
     * invalidate; starting at -1 keeps the binding pending until the constructor's invalidateAll
     * narrows the flags to 0x8.
     */
    private long mDirtyFlags = -1L;
    @NonNull
    private final CoordinatorLayout mboundView0;
    @NonNull
    private final ConstraintLayout mboundView1;

    public AccessLogFragmentBindingImpl(DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings returns 7 slots: 0 root, 1 inner ConstraintLayout, 2 list, 3 include, 4 app
        // bar, 5 collapsing toolbar, 6 calendar.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }

    private AccessLogFragmentBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Two observed slots are used: 0 for the include and 1 for the state LiveData, matching
        // the cases in onFieldChange.
        super(bindingComponent, root, 2, (RecyclerView) bindings[2], (MaterialCalendarView) bindings[6], (AppBarLayout) bindings[4], (CollapsingToolbarLayout) bindings[5], (IncludeScreenStateBinding) bindings[3]);
        this.recyclerViewAccessLog.setTag(null);
        this.mboundView0 = (CoordinatorLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (ConstraintLayout) bindings[1];
        this.mboundView1.setTag(null);
        setContainedBinding(this.screenState);
        setRootTag(root);
        // Schedules a first pass so the views reflect the current state even before a view model
        // is set.
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the include counts as pending here, because executeBindings also runs
        // it.
        if (this.screenState.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigning instead of OR-ing is enough, because 0x8 is part of the only mask that
            // executeBindings tests.
            this.mDirtyFlags = 0x8L;
        }
        screenState.invalidateAll();
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The slot number identifies the observed source; unknown slots return false, so nothing
        // gets rebound for them.
        switch (localFieldId) {
            case 0:
                return onScreenStateChanged((IncludeScreenStateBinding) object, fieldId);
            case 1:
                return onStateChanged((MutableLiveData<Resource>) object, fieldId);
        }
        return false;
    }

    @Override
    public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        this.screenState.setLifecycleOwner(lifecycleOwner);
    }

    private boolean onScreenStateChanged(IncludeScreenStateBinding ScreenState, int fieldId) {
        // Only BR._all, meaning the whole object changed, marks the bit and returns true, which
        // lets the base class schedule a rebind; other property ids are ignored.
        if (fieldId == BR._all) {
            synchronized (this) {
                this.mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    private boolean onStateChanged(MutableLiveData<Resource> State, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                this.mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // 3 is the binding id of the viewModel variable
        if (3 == variableId) {
            setViewModel((AccessLogViewModel) variable);
            return true;
        }
        return false;
    }

    @Override
    public void setViewModel(@Nullable AccessLogViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized (this) {
            this.mDirtyFlags |= 0x4L;
        }
        // Tells observers of this binding that variable 3, the viewModel, changed.
        notifyPropertyChanged(3);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        // Copying and zeroing the flags under the lock means changes that arrive during this pass
        // set new bits and cause another pass instead of being lost.
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        AccessLogViewModel viewModel = this.mViewModel;
        int showWhenSuccess = 0;
        Resource resource = null;
        Resource.Status screenStateValue = null;
        // 0xe covers 0x2, 0x4 and 0x8, so a change reported only by the include (0x1) skips this
        // recompute.
        long dirtyFlagsOr0xeL = dirtyFlags & 0xeL;
        if (dirtyFlagsOr0xeL != 0) {
            LiveData<Resource> state = null;
            if (viewModel != null) {
                state = viewModel.getState();
            }
            // Re-registering on every pass moves the observation to the current view model's
            // LiveData, and drops it when the view model or its LiveData is null.
            updateLiveDataRegistration(1, state);
            if (state != null) {
                resource = state.getValue();
            }

            if (resource != null) {
                Resource data = resource;
                screenStateValue = data.getStatus();
            }
            // Example: with a null view model, an empty LiveData, or a resource with LOADING
            // status, statusSuccess is false, so the list becomes GONE and the include receives
            // null or the LOADING resource.
            boolean statusSuccess = screenStateValue == Resource.Status.SUCCESS;
            if (dirtyFlagsOr0xeL != 0) {
                if (statusSuccess) {
                    dirtyFlags |= 0x20L;
                } else {
                    dirtyFlags |= 0x10L;
                }
            }
            // The list is shown only on SUCCESS.
            showWhenSuccess = statusSuccess ? View.VISIBLE : View.GONE;
        }
        if ((dirtyFlags & 0xeL) != 0) {
            this.recyclerViewAccessLog.setVisibility(showWhenSuccess);
            this.screenState.setStatus(resource);
        }
        // Runs the include's pending bindings in this same pass, after setStatus has handed it the
        // new resource.
        ViewDataBinding.executeBindingsOn(this.screenState);
    }
}
