/*
 * Binds the add-event form to its view model in both directions. On each pass, executeBindings
 * shows the form root and the grade only while the status LiveData holds a SUCCESS resource,
 * passes that resource to the screen-state include, and copies the name and description
 * ObservableFields into the two inputs. Two InverseBindingListener fields copy user edits back
 * into those same fields. Each observed source, setViewModel and invalidateAll sets its own bit in
 * mDirtyFlags. The full-refresh bit alone installs the text watchers and the include's success
 * message.
 */
package ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import app.addevent.AddEventViewModel;
import data.Resource;

import com.google.android.material.textfield.TextInputLayout;
import com.tiper.MaterialSpinner;

import pt.fenbevio.cdup.BR;
import pt.fenbevio.cdup.R;

public class AddEventFragmentBindingImpl extends AddEventFragmentBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = new ViewDataBinding.IncludedLayouts(11);
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // The include sits inside the root view at slot 0, and its binding lands at slot 5 of an
        // 11-slot array.
        sIncludes.setIncludes(0, new String[]{"include_screen_state"}, new int[]{5}, new int[]{R.layout.include_screen_state});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.add_event_title, 6);
        sViewsWithIds.put(R.id.add_event_event_groups, 7);
        sViewsWithIds.put(R.id.add_event_event_types, 8);
        sViewsWithIds.put(R.id.add_event_description_container, 9);
        sViewsWithIds.put(R.id.add_event_grade_container, 10);
    }

    /**
     * Bits: 0x1 status LiveData, 0x2 description, 0x4 title, 0x8 include, 0x10 view model set,
     * 0x20 full invalidate; the initial -1 keeps the binding pending until the constructor's
     * invalidateAll sets 0x20.
     */
    private long mDirtyFlags = -1L;
    @NonNull
    private final ConstraintLayout mboundView0;

    public AddEventFragmentBindingImpl(DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }

    private AddEventFragmentBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots: 0 root, 1 form root, 2 title input, 3 description input, 4 grade, 5 include, 6
        // title text, 7 and 8 spinners, 9 and 10 input containers; the four observed slots match
        // the cases in onFieldChange.
        super(bindingComponent, root, 4, (ConstraintLayout) bindings[1], (EditText) bindings[2], (TextInputLayout) bindings[9], (MaterialSpinner) bindings[7], (MaterialSpinner) bindings[8], (EditText) bindings[3], (TextInputLayout) bindings[10], (TextView) bindings[4], (TextView) bindings[6], (IncludeScreenStateBinding) bindings[5]);
        // Only views that receive values had binding tags, so only their tags are cleared; the
        // spinners and containers are found by id.
        this.addEventRoot.setTag(null);
        this.addEventTitleInput.setTag(null);
        this.addEventDescriptionInput.setTag(null);
        this.addEventGrade.setTag(null);
        this.mboundView0 = (ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        setContainedBinding(this.screenState);
        setRootTag(root);
        // The listener fields below are initialized as soon as the super constructor returns, so
        // they already exist when this first pass is scheduled.
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
        }
        if (this.screenState.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Setting only 0x20 is enough because every mask in executeBindings contains it, and
            // it is the only bit that installs the watchers and the message.
            this.mDirtyFlags = 0x20L;
        }
        screenState.invalidateAll();
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slots: 0 status, 1 description, 2 title, 3 include; each handler sets its bit only for
        // BR._all and returns true so that the base class schedules a rebind.
        switch (localFieldId) {
            case 0:
                return onStateChanged((MutableLiveData<Resource>) object, fieldId);
            case 1:
                return onDescriptionChanged((ObservableField<String>) object, fieldId);
            case 2:
                return onTitleChanged((ObservableField<String>) object, fieldId);
            case 3:
                return onScreenStateChanged((IncludeScreenStateBinding) object, fieldId);
        }
        return false;
    }

    @Override
    public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        this.screenState.setLifecycleOwner(lifecycleOwner);
    }

    private boolean onStateChanged(MutableLiveData<Resource> State, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                this.mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    private boolean onDescriptionChanged(ObservableField<String> Description, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                this.mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    private boolean onTitleChanged(ObservableField<String> Title, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                this.mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    private boolean onScreenStateChanged(IncludeScreenStateBinding ScreenState, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                this.mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // 3 is the same id that setViewModel passes to notifyPropertyChanged.
        if (variableId == 3) {
            setViewModel((AddEventViewModel) variable);
            return true;
        }
        return false;
    }

    @Override
    public void setViewModel(@Nullable AddEventViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized (this) {
            this.mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(3);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        AddEventViewModel viewModel = this.mViewModel;
        int ScreenStateVisibility = 0;
        Resource resource = null;
        ObservableField<String> Title = null;
        Resource.Status screenStateValue = null;
        ObservableField<String> Description = null;
        String successMessage = null;
        String descriptionInputStringDescriptionAddEventDescriptionInputGet = null;
        String titleInputStringNameAddEventTitleInputGet = null;
        // 0x31 means full invalidate, new view model or status change; the 0x32 and 0x34 masks
        // work the same way for the description and title, each with its own change bit.
        long dirtyFlagsOr0x31L = dirtyFlags & 0x31L;
        if ((dirtyFlags & 0x20L) != 0) {
            // A static of AddEventViewModel, read only on a full refresh, so a later change to it
            // appears only after invalidateAll runs again.
            successMessage = AddEventViewModel.successMessage;
        }
        if (dirtyFlagsOr0x31L != 0) {
            LiveData<Resource> status = null;
            if (viewModel != null) {
                status = viewModel.status;
            }
            // Observes the current view model's status LiveData in slot 0; a null view model or
            // LiveData clears the observation.
            updateLiveDataRegistration(0, status);
            if (status != null) {
                resource = status.getValue();
            }

            if (resource != null) {
                Resource data = resource;
                screenStateValue = data.getStatus();
            }
            // Example: a LOADING status makes statusSuccess false, so the form root and the grade
            // become GONE while the include still receives the LOADING resource.
            boolean statusSuccess = screenStateValue == Resource.Status.SUCCESS;
            if (dirtyFlagsOr0x31L != 0) {
                if (statusSuccess) {
                    dirtyFlags |= 0x80L;
                } else {
                    dirtyFlags |= 0x40L;
                }
            }
            // The form and grade show only on SUCCESS.
            ScreenStateVisibility = statusSuccess ? View.VISIBLE : View.GONE;
        }
        if ((dirtyFlags & 0x32L) != 0) {
            if (viewModel != null) {
                Description = viewModel.description;
            }
            // Moves slot 1 to the current view model's description field, so edits made through a
            // replaced view model no longer trigger passes.
            updateRegistration(1, Description);
            if (Description != null) {
                descriptionInputStringDescriptionAddEventDescriptionInputGet = Description.get();
            }
        }
        if ((dirtyFlags & 0x34L) != 0) {
            if (viewModel != null) {
                Title = viewModel.name;
            }
            updateRegistration(2, Title);
            if (Title != null) {
                // Example: typing "Exam" makes the title listener set name to "Exam"; the field
                // reports BR._all, bit 0x4 is set, and the next pass reads "Exam" back.
                titleInputStringNameAddEventTitleInputGet = Title.get();
            }
        }
        if ((dirtyFlags & 0x31L) != 0) {
            this.addEventRoot.setVisibility(ScreenStateVisibility);
            this.addEventGrade.setVisibility(ScreenStateVisibility);
            this.screenState.setStatus(resource);
        }
        if ((dirtyFlags & 0x34L) != 0) {
            // TextViewBindingAdapter.setText returns early when the view already shows the same
            // text, so echoing the typed value back does not reset the cursor.
            TextViewBindingAdapter.setText(this.addEventTitleInput, titleInputStringNameAddEventTitleInputGet);
        }
        if ((dirtyFlags & 0x20L) != 0) {
            // With null before, on and after callbacks, only the inverse listener runs on each
            // text change; it is attached only on a full refresh.
            TextViewBindingAdapter.setTextWatcher(this.addEventTitleInput, null, null, null, addEventTitleInputandroidTextAttrChanged);
            TextViewBindingAdapter.setTextWatcher(this.addEventDescriptionInput, null, null, null, descriptionInputandroidTextAttrChanged);
            this.screenState.setMessage(successMessage);
        }
        if ((dirtyFlags & 0x32L) != 0) {
            TextViewBindingAdapter.setText(this.addEventDescriptionInput, descriptionInputStringDescriptionAddEventDescriptionInputGet);
        }
        // Runs the include's pending work after it has received the status and, on a full refresh,
        // the message.
        ViewDataBinding.executeBindingsOn(this.screenState);
    }

    /**
     * Called on each change to the title input's text; when there is no view model or name field,
     * the edit is dropped and the input holds text that the view model never sees.
     */
    private InverseBindingListener addEventTitleInputandroidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // write the edited title back into viewModel.name
            String titleInputString = TextViewBindingAdapter.getTextString(addEventTitleInput);
            AddEventViewModel viewModel = mViewModel;
            // is viewModel != null
            boolean viewModelTitleJavaLangObjectNull = (viewModel != null);
            // is viewModel.name != null
            boolean titleJavaLangObjectNull = (viewModelTitleJavaLangObjectNull) ? (viewModel.name != null) : false;
            if (titleJavaLangObjectNull) {
                viewModel.name.set(titleInputString);
            }
        }
    };
    /**
     * The same write-back for the description input into viewModel.description, with the same null
     * checks.
     */
    private InverseBindingListener descriptionInputandroidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // write the edited description back into viewModel.description
            String descriptionInputString = TextViewBindingAdapter.getTextString(addEventDescriptionInput);
            AddEventViewModel viewModel = mViewModel;
            // is viewModel != null
            boolean viewModelDescriptionJavaLangObjectNull = (viewModel != null);
            // is viewModel.description != null
            boolean descriptionJavaLangObjectNull = (viewModelDescriptionJavaLangObjectNull) ? (viewModel.description != null) : false;
            if (descriptionJavaLangObjectNull) {
                viewModel.description.set(descriptionInputString);
            }
        }
    };

}
