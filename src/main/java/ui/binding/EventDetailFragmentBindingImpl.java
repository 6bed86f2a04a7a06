/*
 * Binds an event detail screen to an EventDetailViewModel. Observed values from the view model
 * fill an editable result field, a description, a counter line and a hint, and they drive one
 * view's visibility, a container's visibility and an included screen-state layout. Changes arrive
 * through onFieldChange, which ORs one bit per source into mDirtyFlags; setViewModel and
 * invalidateAll set bits of their own and request a rebind. executeBindings takes and clears those
 * bits under the object lock and refreshes only the views whose mask matches them. Typing in the
 * input runs the inverse listener, which writes the text back into the current Event.
 */
package ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;

import com.google.android.material.textfield.TextInputLayout;

import app.event.EventDetailViewModel;
import data.Resource;
import pt.fenbevio.grid.data.model.Event;

public class EventDetailFragmentBindingImpl extends EventDetailFragmentBinding {

    /**
     * Says which mapped view contains an included layout. It is built once in the static block and
     * passed to mapBindings.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps view ids that have no expressions to their slots, so mapBindings still places them in
     * the array handed to the base constructor.
     */
    private static final SparseIntArray sViewsWithIds;
    private final ConstraintLayout mboundView0;
    private final FrameLayout mboundView1;
    /**
     * The text watcher on input calls this after each edit. It reads the field's text and stores
     * it in the Event held by viewModel.event, checking the view model, the LiveData and its value
     * in turn; if any of them is null, the edit is dropped. The Event is changed in place and no
     * new value is set on the LiveData, so this write does not raise the event bit or rewrite the
     * field.
     */
    private InverseBindingListener editandroidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of viewModel.event.resultado
            //         is viewModel.event.getValue().setResultado(callbackArg_0)
            String callbackArg_0 = TextViewBindingAdapter.getTextString(EventDetailFragmentBindingImpl.this.input);
            // localize variables for thread safety
            // viewModel.event
            LiveData<Event> _event = null;
            // viewModel
            EventDetailViewModel _viewModel = EventDetailFragmentBindingImpl.this.viewModel;
            // viewModel.event.getValue()
            Event _eventGetValue = null;
            // viewModel != null
            boolean _viewModelJavaLangObjectNull = false;
            // viewModel.event != null
            boolean _eventJavaLangObjectNull = false;
            // viewModel.event.getValue() != null
            boolean _eventGetValueJavaLangObjectNull = false;

            _viewModelJavaLangObjectNull = (_viewModel) != (null);
            if (_viewModelJavaLangObjectNull) {

                _event = _viewModel.event;

                _eventJavaLangObjectNull = (_event) != (null);
                if (_eventJavaLangObjectNull) {

                    _eventGetValue = _event.getValue();

                    _eventGetValueJavaLangObjectNull = (_eventGetValue) != (null);
                    if (_eventGetValueJavaLangObjectNull) {

                        _eventGetValue.setResultado(callbackArg_0);
                    }
                }
            }
        }
    };
    /**
     * Starts with every bit set; the constructor's final invalidateAll call overwrites it with
     * 0x20.
     */
    private long mDirtyFlags = -1L;

    static {
        // Ten slots in all. The view in slot 0 contains one include, and the include's binding is
        // placed in slot 7 of the bindings array.
        sIncludes = new ViewDataBinding.IncludedLayouts(10);
        sIncludes.setIncludes(0, 
            new String[] {"include_screen_state"},
            new int[] {7},
            new int[] {pt.fenbevio.cdup.R.layout.include_screen_state});
        // The color view goes to slot 8 and the grade container to slot 9. Both are cast and
        // handed to the base class with nothing bound to them.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(pt.fenbevio.cdup.R.id.event_detail_color, 8);
        sViewsWithIds.put(pt.fenbevio.cdup.R.id.add_event_grade_container, 9);
    }
    public EventDetailFragmentBindingImpl(DataBindingComponent bindingComponent, View root) {
        // mapBindings walks root once and fills a ten-element array with the views and the
        // included binding, indexed as the static block declares; the private constructor then
        // consumes that array.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private EventDetailFragmentBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 4 is the number of observed local fields, matching ids 0 to 3 in onFieldChange.
        // Slots are cast in the order the base constructor expects, so slot 5 becomes input and
        // slot 7 the included binding.
        super(bindingComponent, root, 4
            , (EditText) bindings[5]
            , (TextInputLayout) bindings[9]
            , (TextView) bindings[6]
            , (View) bindings[8]
            , (TextView) bindings[3]
            , (TextView) bindings[4]
            , (TextView) bindings[2]
            , (IncludeScreenStateBinding) bindings[7]
            );
        this.input.setTag(null);
        this.titleView.setTag(null);
        this.descriptionView.setTag(null);
        this.counterView.setTag(null);
        this.hintView.setTag(null);
        // The FrameLayout comes from slot 0 and the ConstraintLayout from slot 1; only the
        // ConstraintLayout's visibility is bound, to the result status.
        this.mboundView1 = (FrameLayout) bindings[0];
        this.mboundView1.setTag(null);
        this.mboundView0 = (ConstraintLayout) bindings[1];
        this.mboundView0.setTag(null);
        // Registers the included binding as a child of this one; its own pending work runs later
        // through executeBindingsOn.
        setContainedBinding(this.screenState);
        setRootTag(root);
        // Requests the first full pass, which also attaches the inverse text watcher, because only
        // bit 0x20 selects that step.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // Assigning instead of OR-ing is enough: 0x20 is in every mask that executeBindings tests
        // (0x3b, 0x31, 0x32, 0x30, 0x38 and 0x20), so this one bit refreshes every view.
        synchronized(this) {
                mDirtyFlags = 0x20L;
        }
        // The included binding is invalidated as well, so its views are also redrawn on the next
        // pass.
        screenState.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Work is pending if any local bit is set or if the included binding reports pending work
        // of its own.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (screenState.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Id 3 is the only variable accepted; any other id returns false, telling the caller the
        // value was not applied.
        if (variableId == 3) {
            setViewModel((EventDetailViewModel) variable);
            return true;
        }
        return false;
    }

    @Override
    public void setViewModel(EventDetailViewModel viewModel) {
        // The field is assigned before the bit is set, so the pass that requestRebind schedules
        // sees the new view model. Bit 0x10 is in every data mask, so every value is re-read from
        // the new instance and every LiveData registration moves to it.
        this.viewModel = viewModel;
        synchronized(this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(3);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        // Passes the owner on to the included binding as well, so its own LiveData observation has
        // an owner.
        super.setLifecycleOwner(lifecycleOwner);
        screenState.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot given to updateLiveDataRegistration in executeBindings (0
        // result, 1 event, 3 loading); case 2 receives changes from the included screenState
        // binding. Any other id returns false.
        switch (localFieldId) {
            case 0 :
                return onChangeResult((androidx.lifecycle.MutableLiveData<Resource>) object, fieldId);
            case 1 :
                return onChangeEvent((androidx.lifecycle.MutableLiveData<Event>) object, fieldId);
            case 2 :
                return onChangeIncludeState((IncludeScreenStateBinding) object, fieldId);
            case 3 :
                return onChangeLoading((androidx.lifecycle.MutableLiveData<Boolean>) object, fieldId);
        }
        return false;
    }
    /**
     * Only fieldId 0 sets this handler's bit (here 0x1) and returns true; other field ids leave
     * the flags untouched. The three handlers below follow the same pattern.
     */
    private boolean onChangeResult(androidx.lifecycle.MutableLiveData<Resource> object, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeEvent(androidx.lifecycle.MutableLiveData<Event> object, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x4 is in no mask in executeBindings, so this only makes hasPendingBindings true; the
     * included views are refreshed by the executeBindingsOn call at the end of the pass.
     */
    private boolean onChangeIncludeState(IncludeScreenStateBinding object, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeLoading(androidx.lifecycle.MutableLiveData<Boolean> object, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // The flags are copied and cleared in one locked step. A change that arrives while views
        // are being updated therefore sets a fresh bit for the next pass instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        String eventTipo = null;
        int loadingViewVISIBLEViewGONE = 0;
        LiveData<Event> event = null;
        Event eventValue = null;
        Resource resultValue = null;
        String eventValueTexto = null;
        boolean loadingGetValue = false;
        // The view model is read into a local once, so the whole pass uses the same instance even
        // if setViewModel runs meanwhile.
        EventDetailViewModel viewModel = this.viewModel;
        String eventValueResultado = null;
        boolean resultGetValueStatusSUCCESS = false;
        int resultGetValueStatusSUCCESSViewVISIBLEViewGONE = 0;
        LiveData<Boolean> loading = null;
        LiveData<Resource> result = null;
        String viewDescription = null;
        Resource.Status resultGetValueStatus = null;
        String viewDescriptionEventTexto = null;
        Boolean loadingGetValueJavaLangObjectNull = null;

        // 0x3b joins every data bit except 0x4. For example, when only the event changed, the
        // flags are 0x2: the check here passes, and then only the 0x32 block and its view updates
        // run.
        if ((dirtyFlags & 0x3bL) != 0) {

            // Runs on a result change, a new view model or a full invalidation (0x1, 0x10 or
            // 0x20).
            if ((dirtyFlags & 0x31L) != 0) {
                if (viewModel != null) {
                    // read viewModel.result
                    result = viewModel.result;
                }
                // Registration is refreshed even when result is null, so slot 0 always follows
                // whatever LiveData the current view model holds, including none.
                updateLiveDataRegistration(0, result);

                if (result != null) {
                    // read viewModel.result.getValue()
                    resultValue = result.getValue();
                }

                // A missing view model, LiveData or value leaves the status null, which is not
                // SUCCESS. So a Resource whose status is SUCCESS gives VISIBLE, and every other
                // case gives GONE.
                if (resultValue != null) {
                    // read viewModel.result.getValue().getStatus()
                    resultGetValueStatus = resultValue.getStatus();
                }

                // read viewModel.result.getValue().getStatus() == Status.SUCCESS
                resultGetValueStatusSUCCESS = (resultGetValueStatus) == (Resource.Status.SUCCESS);
                // The branch bits 0x80 and 0x40 are set only in the local copy and are never
                // stored back into mDirtyFlags.
                if ((dirtyFlags & 0x31L) != 0) {
                    if (resultGetValueStatusSUCCESS) {
                        dirtyFlags |= 0x80L;
                    } else {
                        dirtyFlags |= 0x40L;
                    }
                }

                // read viewModel.result.getValue().getStatus() == Status.SUCCESS ? View.VISIBLE : View.GONE
                resultGetValueStatusSUCCESSViewVISIBLEViewGONE = ((resultGetValueStatusSUCCESS) ? (View.VISIBLE) : (View.GONE));
            }
            // Runs on an event change, a new view model or a full invalidation (0x2, 0x10 or
            // 0x20).
            if ((dirtyFlags & 0x32L) != 0) {
                if (viewModel != null) {
                    // read viewModel.event
                    event = viewModel.event;
                }
                updateLiveDataRegistration(1, event);

                if (event != null) {
                    // read viewModel.event.getValue()
                    eventValue = event.getValue();
                }

                // With no Event, tipo, texto and resultado stay null: the input and the hint are
                // set from null, and the counter string is formatted with a null argument.
                if ((eventValue) != (null)) {
                    // read eventValue.tipo
                    eventTipo = eventValue.getTipo();
                    // read eventValue.texto
                    eventValueTexto = eventValue.getTexto();
                    // read eventValue.resultado
                    eventValueResultado = eventValue.getResultado();
                }

                // read @string/event_detail_description formatted with eventValue.texto
                viewDescriptionEventTexto = counterView.getResources().getString(pt.fenbevio.cdup.R.string.event_detail_description, eventValueTexto);
            }
            // description is a plain field that is not observed, so a new value appears only after
            // setViewModel or invalidateAll.
            if ((dirtyFlags & 0x30L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.description
                        viewDescription = viewModel.description;
                    }
            }
            // safeUnbox turns a null Boolean into false, so a missing loading value hides
            // titleView, and true shows it.
            if ((dirtyFlags & 0x38L) != 0) {
                if (viewModel != null) {
                    // read viewModel.loading
                    loading = viewModel.loading;
                }
                updateLiveDataRegistration(3, loading);

                if (loading != null) {
                    // read viewModel.loading.getValue()
                    loadingGetValueJavaLangObjectNull = loading.getValue();
                }

                // read safeUnbox(viewModel.loading.getValue())
                loadingGetValue = ViewDataBinding.safeUnbox(loadingGetValueJavaLangObjectNull);
                // As with the result, 0x200 and 0x100 exist only in the local copy.
                if((dirtyFlags & 0x38L) != 0) {
                    if(loadingGetValue) {
                        dirtyFlags |= 0x200L;
                    } else {
                        dirtyFlags |= 0x100L;
                    }
                }

                // read safeUnbox(viewModel.loading.getValue()) ? View.VISIBLE : View.GONE
                loadingViewVISIBLEViewGONE = ((loadingGetValue) ? (View.VISIBLE) : (View.GONE));
            }
        }
        // These three views are written together because they all come from the same Event read
        // above.
        if ((dirtyFlags & 0x32L) != 0) {
            TextViewBindingAdapter.setText(this.input, eventValueResultado);
            TextViewBindingAdapter.setText(this.counterView, viewDescriptionEventTexto);
            TextViewBindingAdapter.setText(this.hintView, eventTipo);
        }
        // The watcher is attached on every full invalidation, including the constructor's, and
        // never by setViewModel alone.
        if ((dirtyFlags & 0x20L) != 0) {
            TextViewBindingAdapter.setTextWatcher(this.input, (TextViewBindingAdapter.BeforeTextChanged)null, (TextViewBindingAdapter.OnTextChanged)null, (TextViewBindingAdapter.AfterTextChanged)null, editandroidTextAttrChanged);
        }
        if ((dirtyFlags & 0x38L) != 0) {
            // titleView's visibility follows loading, not the event.
            this.titleView.setVisibility(loadingViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0x30L) != 0) {
            TextViewBindingAdapter.setText(this.descriptionView, viewDescription);
        }
        // The container and screenState both follow the result. The container shows only on
        // SUCCESS, and the whole Resource, possibly null, goes to the included binding.
        if ((dirtyFlags & 0x31L) != 0) {
            this.mboundView0.setVisibility(resultGetValueStatusSUCCESSViewVISIBLEViewGONE);
            this.screenState.setStatus(resultValue);
        }
        // Runs the included binding's own pending work after setStatus, so it draws with the
        // status just passed in.
        executeBindingsOn(screenState);
    }
    /* flag mapping
        flag 0 (0x1L): viewModel.result
        flag 1 (0x2L): viewModel.event
        flag 2 (0x4L): screenState
        flag 3 (0x8L): viewModel.loading
        flag 4 (0x10L): viewModel
        flag 5 (0x20L): null
        flag 6 (0x40L): viewModel.result.getValue().getStatus() == Status.SUCCESS ? View.VISIBLE : View.GONE
        flag 7 (0x80L): viewModel.result.getValue().getStatus() == Status.SUCCESS ? View.VISIBLE : View.GONE
        flag 8 (0x100L): viewModel.loading.getValue() ? View.VISIBLE : View.GONE
        flag 9 (0x200L): viewModel.loading.getValue() ? View.VISIBLE : View.GONE
    flag mapping end*/
}
