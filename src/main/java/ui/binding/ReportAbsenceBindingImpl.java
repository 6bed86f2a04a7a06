/*
 * Concrete binding for the report absence layout that ties the form's visibility and the nested
 * screen-state view to the view model's status LiveData, and keeps the report text field and
 * viewModel.reportText in two-way sync. Bits are set in mDirtyFlags under this object's lock by
 * setViewModel, by changes to the LiveData or the ObservableField, and by invalidateAll.
 * executeBindings takes those bits, re-reads only the values whose masks are hit and pushes them
 * to the views. Edits in the text field travel back through reportTextListener into reportText,
 * and the nested binding is invalidated and executed with this one.
 */
package ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.LifecycleOwner;

import adapters.BindingAdapters;

public class ReportAbsenceBindingImpl extends ReportAbsenceBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Ten slots; the screen-state layout is included directly under the root FrameLayout in
        // slot 0, and its binding is stored in slot 4.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(10);
        sIncludes.setIncludes(0, 
            new String[] {"include_screen_state"},
            new int[] {4},
            new int[] {pt.fenbevio.cdup.R.layout.include_screen_state});
        // Id-only views take slots 5 to 9: container, text input layout, add-attachment button,
        // attachment list and guideline.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(pt.fenbevio.cdup.R.id.report_absence_container, 5);
        sViewsWithIds.put(pt.fenbevio.cdup.R.id.report_absence_text_container, 6);
        sViewsWithIds.put(pt.fenbevio.cdup.R.id.report_absence_add_doc, 7);
        sViewsWithIds.put(pt.fenbevio.cdup.R.id.report_absence_list_doc, 8);
        sViewsWithIds.put(pt.fenbevio.cdup.R.id.guideline, 9);
    }
    // views
    @NonNull
    private final android.widget.FrameLayout mboundView0;
    @NonNull
    private final androidx.core.widget.NestedScrollView mboundView1;
    // Inverse Binding Event Handlers
    // copies the edited text back into viewModel.reportText
    private androidx.databinding.InverseBindingListener reportTextListener = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Reads the field's current text through the app's own adapter and writes it into the
            // view model; with no view model, or a null reportText field, the edit is dropped.
            java.lang.String reportTextValue = BindingAdapters.getTextString(reportText);
            app.absence.ReportAbsenceViewModel viewModel = mViewModel;
            if (viewModel != null) {
                androidx.databinding.ObservableField<java.lang.String> viewModelReportText = viewModel.reportText;
                if (viewModelReportText != null) {
                    viewModelReportText.set(reportTextValue);
                }
            }
        }
    };

    public ReportAbsenceBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private ReportAbsenceBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Three observed local fields: 0 the status LiveData, 1 the reportText field, 2 the
        // screen-state binding, matching onFieldChange.
        super(bindingComponent, root, 3
            , (androidx.constraintlayout.widget.Guideline) bindings[9]
            , (android.widget.Button) bindings[7]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[5]
            , (android.widget.EditText) bindings[2]
            , (androidx.recyclerview.widget.RecyclerView) bindings[8]
            , (android.widget.TextView) bindings[3]
            , (com.google.android.material.textfield.TextInputLayout) bindings[6]
            , (IncludeScreenStateBinding) bindings[4]
            );
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (androidx.core.widget.NestedScrollView) bindings[1];
        this.mboundView1.setTag(null);
        this.reportText.setTag(null);
        this.statusText.setTag(null);
        setContainedBinding(this.includeScreenState);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 4 is the full-invalidation flag; it alone re-reads addSuccessMessage and
                // re-installs the text watcher, and it lies inside both the 0x19 and 0x1a masks.
                mDirtyFlags = 0x10L;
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
            setViewModel((app.absence.ReportAbsenceViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable app.absence.ReportAbsenceViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 3 lies in both 0x19 and 0x1a, so a new view model has both its status and its
            // report text re-read.
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(3);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Forwards the owner so the nested binding's LiveData observations follow the same
        // lifecycle.
        includeScreenState.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelStatus((androidx.lifecycle.LiveData<data.Resource>) object, fieldId);
            case 1 :
                return onChangeViewModelReportText((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 2 :
                return onChangeScreenState((IncludeScreenStateBinding) object, fieldId);
        }
        return false;
    }
    // field id 0 means that every property changed
    private boolean onChangeViewModelStatus(androidx.lifecycle.LiveData<data.Resource> ViewModelStatus, int fieldId) {
        // Only a whole-object change (field id 0) marks the binding dirty; other ids return false
        // and cause no rebind.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelReportText(androidx.databinding.ObservableField<java.lang.String> ViewModelReportText, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    // Bit 1 is only in 0x1a, so a text change re-reads and resets the field
                    // without touching visibility.
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeScreenState(IncludeScreenStateBinding ScreenState, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Taking and clearing the flags under the lock lets changes that arrive mid-pass set
            // fresh bits for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        androidx.lifecycle.LiveData<data.Resource> viewModelStatus = null;
        androidx.databinding.ObservableField<java.lang.String> viewModelReportText = null;
        java.lang.String viewModelReportTextGet = null;
        data.Resource.Status viewModelStatusGetValueGetStatus = null;
        int mboundView1ViewModelStatusGetValueGetStatusSUCCESSInt0Int8ViewModelStatusGetValue = 0;
        app.absence.ReportAbsenceViewModel viewModel = mViewModel;
        java.lang.String viewModelAddSuccessMessage = null;
        data.Resource viewModelStatusGetValue = null;
        boolean viewModelStatusGetValueGetStatusSuccess = false;

        // 0x1b is the union of the status mask 0x19 and the text mask 0x1a: bits 0, 1, 3 and 4.
        if ((dirtyFlags & 0x1bL) != 0) {


            if ((dirtyFlags & 0x19L) != 0) {

                if (viewModel != null) {
                    // read viewModel.status
                    viewModelStatus = viewModel.status;
                }
                updateLiveDataRegistration(0, viewModelStatus);


                if (viewModelStatus != null) {
                    // read viewModel.status.getValue()
                    viewModelStatusGetValue = viewModelStatus.getValue();
                }


                // Any null along view model, LiveData or value leaves the status null, which
                // counts as not SUCCESS.
                if (viewModelStatusGetValue != null) {
                    // read viewModel.status.getValue().getStatus()
                    viewModelStatusGetValueGetStatus = viewModelStatusGetValue.getStatus();
                }
                // read viewModel.status.getValue().getStatus() == Status.SUCCESS
                viewModelStatusGetValueGetStatusSuccess = viewModelStatusGetValueGetStatus == data.Resource.Status.SUCCESS;


                // The local flag copy records the branch taken: bit 6 for VISIBLE, bit 5 for GONE.
                if((dirtyFlags & 0x19L) != 0) {
                    if(viewModelStatusGetValueGetStatusSuccess) {
                            dirtyFlags |= 0x40L;
                    }
                    else {
                            dirtyFlags |= 0x20L;
                    }
                }
                // read (viewModel.status.getValue().getStatus() == Status.SUCCESS)?(0):(8)
                mboundView1ViewModelStatusGetValueGetStatusSUCCESSInt0Int8ViewModelStatusGetValue = ((viewModelStatusGetValueGetStatusSuccess) ? (0) : (8));
            }
            // Bits 1, 3 and 4: the text changed, the view model changed, or everything was
            // invalidated.
            if ((dirtyFlags & 0x1aL) != 0) {

                if (viewModel != null) {
                    // read viewModel.reportText
                    viewModelReportText = viewModel.reportText;
                }
                // Slot 1 now observes the current view model's reportText, so its set() calls,
                // including those from reportTextListener, mark bit 1 dirty.
                updateRegistration(1, viewModelReportText);


                if (viewModelReportText != null) {
                    // read viewModel.reportText.get()
                    viewModelReportTextGet = viewModelReportText.get();
                }
            }
        }

        if ((dirtyFlags & 0x10L) != 0) {
            // read app.absence.ReportAbsenceViewModel.addSuccessMessage
            viewModelAddSuccessMessage = app.absence.ReportAbsenceViewModel.addSuccessMessage;
        }

        if ((dirtyFlags & 0x19L) != 0) {

            // 0 is View.VISIBLE and 8 is View.GONE; a SUCCESS status gives 0 and shows both the
            // scroll view and the status text, while any other status or a null value hides both.
            this.mboundView1.setVisibility(mboundView1ViewModelStatusGetValueGetStatusSUCCESSInt0Int8ViewModelStatusGetValue);
            this.statusText.setVisibility(mboundView1ViewModelStatusGetValueGetStatusSUCCESSInt0Int8ViewModelStatusGetValue);
            // The screen-state binding gets the whole Resource, possibly null.
            this.includeScreenState.setStatus(viewModelStatusGetValue);
        }
        if ((dirtyFlags & 0x1aL) != 0) {

            // Sets the field from the model's text through the app's own adapter; the value may be
            // null.
            BindingAdapters.setText(this.reportText, viewModelReportTextGet);
        }
        if ((dirtyFlags & 0x10L) != 0) {

            // Runs only on full invalidation, so a later setViewModel does not call setTextWatcher
            // again; reportTextListener reads mViewModel at each change, so it follows whichever
            // view model is current.
            BindingAdapters.setTextWatcher(this.reportText, null, null, null, reportTextListener);
            this.includeScreenState.setMessage(viewModelAddSuccessMessage);
        }
        executeBindingsOn(includeScreenState);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.status
        flag 1 (0x2L): viewModel.reportText
        flag 2 (0x4L): screenState
        flag 3 (0x8L): viewModel
        flag 4 (0x10L): null
        flag 5 (0x20L): android.view.View.GONE
        flag 6 (0x40L): android.view.View.VISIBLE
    flag mapping end*/
}
