/*
 * Connects the conversation screen's layout to a ConversationDetailViewModel: the message list,
 * message input, send button and an included screen-state layout. Changes are recorded as bits in
 * dirtyFlags: 1 for the state LiveData, 2 for the messageText field, 4 for the nested screen-state
 * binding, 8 for a new view model and 16 for a full invalidation. executeBindings reads and clears
 * those bits and refreshes only the views they affect. Text typed into the input flows back into
 * messageText through the inverse listener, and a tap on the send button calls sendMessage.
 */
package ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;
import androidx.recyclerview.widget.RecyclerView;

import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.MutableLiveData;
import app.chat.ui.ConversationDetailViewModel;
import callback.OnClickCallback;
import data.Resource;
import pt.fenbevio.cdup.R;

public class ConversationFragmentBindingImpl extends ConversationFragmentBinding implements OnClickCallback.ClickCallback {
    private static final ViewDataBinding.IncludedLayouts includes;
    private static final SparseIntArray viewsWithIds;

    static {
        // Seven binding slots cover every view mapped from this layout; setIncludes on slot 0
        // places the include under the root view.
        includes = new ViewDataBinding.IncludedLayouts(7);
        // The include_screen_state layout fills slot 4 of the bindings array and is bound as a
        // nested IncludeScreenStateBinding.
        includes.setIncludes(0, new String[]{"include_screen_state"}, new int[]{4}, new int[]{R.layout.include_screen_state});
        // These two views have ids but no binding expressions, so they are found by id and stored
        // in slots 5 and 6.
        viewsWithIds = new SparseIntArray();
        viewsWithIds.put(R.id.divider, 5);
        viewsWithIds.put(R.id.write_message_container, 6);
    }
    private final android.view.View.OnClickListener clickListener;
    /**
     * Two-way half of the input binding: each text change copies the EditText content into
     * viewModel.messageText, and does nothing while no view model or field is set.
     */
    private InverseBindingListener inverseListener = new InverseBindingListener() {
        @Override
        public void onChange() {
            String messageInputText = TextViewBindingAdapter.getTextString(ConversationFragmentBindingImpl.this.messageInput);
            ConversationDetailViewModel viewModel = ConversationFragmentBindingImpl.this.viewModel;
            if (viewModel != null) {

                ObservableField<String> text = viewModel.messageText;
                if (text != null) {
                    text.set(messageInputText);
                }
            }
        }
    };
    /**
     * All bits set means every part counts as stale until the constructor's invalidateAll replaces
     * this with 16.
     */
    private long dirtyFlags = -1L;

    public ConversationFragmentBindingImpl(DataBindingComponent bindingComponent, View root) {
        // mapBindings walks the inflated tree once and fills the seven slots that the private
        // constructor then casts and hands to the base class.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, includes, viewsWithIds));
    }

    private ConversationFragmentBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 3 reserves local field ids 0 to 2, which must match the ids used by
        // updateLiveDataRegistration, updateRegistration and onFieldChange.
        super(bindingComponent, root, 3, (View) bindings[5], (EditText) bindings[2], (RecyclerView) bindings[1], (ImageButton) bindings[3], (ConstraintLayout) bindings[0], (IncludeScreenStateBinding) bindings[4], (ConstraintLayout) bindings[6]);
        // Clearing the tags that the binding used to find these views leaves them free for other
        // code.
        this.messageInput.setTag(null);
        this.messagesList.setTag(null);
        this.sendButton.setTag(null);
        this.inputContainer.setTag(null);
        // Marks the included binding as a child, so its changes reach onFieldChange as local field
        // 2.
        setContainedBinding(this.screenState);
        setRootTag(root);
        // Id 1 is the only click source here, so onClick does not need to check sourceId.
        this.clickListener = new OnClickCallback(this, 1);
        invalidateAll();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the registration id: 0 is the state LiveData, 1 is messageText and 2 is
        // the nested binding; an unknown id reports no change.
        switch (localFieldId) {
            case 0:
                return onChangeResource((MutableLiveData) object, fieldId);
            case 1:
                return onChangeText((ObservableField) object, fieldId);
            case 2:
                return onChangeScreenState((IncludeScreenStateBinding) object, fieldId);
            default:
                return false;
        }
    }

    private boolean onChangeResource(MutableLiveData<Resource> resource, int fieldId) {
        // Only fieldId 0, a change of the whole observed object, dirties the binding; a change to
        // a single property is ignored.
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.dirtyFlags |= 1;
        }
        return true;
    }

    private boolean onChangeText(ObservableField<String> text, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.dirtyFlags |= 2;
        }
        return true;
    }

    private boolean onChangeScreenState(IncludeScreenStateBinding screenState, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.dirtyFlags |= 4;
        }
        return true;
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // The nested binding is checked too, because its own pending work runs during this
            // binding's executeBindings.
            if (this.dirtyFlags != 0) {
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
            // Bit 16 alone stands for "rebind everything"; every mask in executeBindings includes
            // 16, so each step runs.
            this.dirtyFlags = 16;
        }
        this.screenState.invalidateAll();
        requestRebind();
    }

    @Override
    public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        this.screenState.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public void setViewModel(ConversationDetailViewModel viewModel) {
        this.viewModel = viewModel;
        synchronized (this) {
            this.dirtyFlags |= 8;
        }
        // 3 is the same variable id that setVariable accepts.
        notifyPropertyChanged(3);
        super.requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // 3 is the binding id of the bound variable
        if (3 == variableId) {
            setViewModel((ConversationDetailViewModel) variable);
            return true;
        }
        return false;
    }

    @Override
    public final void onClick(int sourceId, View callbackArg_0) {
        // The field is read into a local once, so a view model swapped or cleared during the click
        // cannot cause a null dereference between the check and the call.
        ConversationDetailViewModel viewModel = this.viewModel;
        if (viewModel != null) {
            viewModel.sendMessage();
        }
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        String viewmodelMessageText;
        int viewmodelStatusIntViewINT;
        synchronized (this) {
            // Snapshot and clear under the lock; a change that arrives afterwards sets new bits
            // and triggers a further pass rather than being lost.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        ConversationDetailViewModel viewModel = this.viewModel;
        Resource resource = null;
        // 27 is 16|8|2|1: any full, view model, text or state change leads to reading values from
        // the view model.
        long bindingDirtyFlags = 27 & dirtyFlags;
        if (bindingDirtyFlags != 0) {
            // 25 is 16|8|1. For example, setViewModel alone gives 8, and 8&25 is 8, so the state
            // is re-read and its LiveData observed again.
            long viewmodelResourceUpdateValue = dirtyFlags & 25;
            if (viewmodelResourceUpdateValue != 0) {
                LiveData viewmodelResourceLiveData = viewModel != null ? viewModel.state : null;
                // Re-registering on every pass moves the observer from an old view model's
                // LiveData to the new one, or drops it when there is no view model.
                updateLiveDataRegistration(0, viewmodelResourceLiveData);
                if (viewmodelResourceLiveData != null) {
                    resource = (Resource) viewmodelResourceLiveData.getValue();
                }
                // A null resource gives a null status, which is not SUCCESS, so the list is
                // hidden.
                boolean statusSuccess = (resource != null ? resource.getStatus() : null) == Resource.Status.SUCCESS;
                if (viewmodelResourceUpdateValue != 0) {
                    dirtyFlags |= statusSuccess ? 64 : 32;
                }
                if (statusSuccess) {
                    viewmodelStatusIntViewINT = View.VISIBLE;
                } else {
                    viewmodelStatusIntViewINT = View.GONE;
                }
            } else {
                viewmodelStatusIntViewINT = 0;
            }
            // 26 is 16|8|2: the text is re-read only for a full pass, a new view model or a
            // messageText change, and not for a change of the state alone.
            if ((dirtyFlags & 26) != 0) {
                ObservableField<String> viewmodelMessageInput = viewModel != null ? viewModel.messageText : null;
                updateRegistration(1, viewmodelMessageInput);
                if (viewmodelMessageInput != null) {
                    viewmodelMessageText = viewmodelMessageInput.get();
                } else {
                    viewmodelMessageText = null;
                }
            } else {
                viewmodelMessageText = null;
            }
        } else {
            viewmodelStatusIntViewINT = 0;
            viewmodelMessageText = null;
        }
        if ((26 & dirtyFlags) != 0) {
            // Pushing the same text back into the EditText also fires the inverse listener; the
            // adapter's setText is the part that handles text that has not changed.
            TextViewBindingAdapter.setText(this.messageInput, viewmodelMessageText);
        }
        if ((16 & dirtyFlags) != 0) {
            // Listeners are attached only when bit 16 is set, so they are installed once rather
            // than on every change.
            TextViewBindingAdapter.setTextWatcher(this.messageInput, null, null, null, this.inverseListener);
            this.sendButton.setOnClickListener(this.clickListener);
        }
        if ((dirtyFlags & 25) != 0) {
            // With bit 25 set the list is shown only on SUCCESS; otherwise it is GONE and the
            // screen-state layout receives the same resource.
            this.messagesList.setVisibility(viewmodelStatusIntViewINT);
            this.screenState.setStatus(resource);
        }
        // Runs the nested binding's pending work in the same frame as this one.
        ViewDataBinding.executeBindingsOn(this.screenState);
    }
}
