/*
 * Connects the conversations-list layout to a ConversationsListViewModel: the RecyclerView is
 * shown only while the view model's state resource has SUCCESS status, and the included
 * screen-state layout receives the same resource. dirtyFlags bits are 1 for the nested binding, 2
 * for the state LiveData, 4 for a new view model and 8 for a full invalidation. executeBindings
 * clears those bits, re-observes the state LiveData and then runs the nested binding.
 */
package ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;
import androidx.recyclerview.widget.RecyclerView;

import androidx.lifecycle.MutableLiveData;
import app.chat.ui.ConversationsListViewModel;
import data.Resource;
import pt.fenbevio.cdup.R;

public class ConversationsListFragmentBindingImpl extends ConversationsListFragmentBinding {
    /**
     * Three slots: root container 0, list 1, and the include in slot 2.
     */
    private static final ViewDataBinding.IncludedLayouts includes = new ViewDataBinding.IncludedLayouts(3);
    /**
     * No view is found by id alone; all three are reached through tags or the include.
     */
    private static final SparseIntArray viewsWithIds = null;

    static {
        includes.setIncludes(0, new String[]{"include_screen_state"}, new int[]{2}, new int[]{R.layout.include_screen_state});
    }

    private final FrameLayout container;
    private long dirtyFlags = -1;

    public ConversationsListFragmentBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, includes, viewsWithIds));
    }

    private ConversationsListFragmentBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 2 reserves local ids 0 for the nested binding and 1 for the state LiveData, matching
        // the cases in onFieldChange.
        super(bindingComponent, root, 2, (RecyclerView) bindings[1], (IncludeScreenStateBinding) bindings[2]);
        this.list.setTag(null);
        this.container = (FrameLayout) bindings[0];
        this.container.setTag(null);
        // Makes the included binding a child, so its changes arrive as local field 0.
        setContainedBinding(this.screenState);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            // Ids here are in the opposite order to ConversationFragmentBindingImpl: 0 is the
            // nested binding and 1 is the LiveData.
            case 0:
                return onChangeScreenState((IncludeScreenStateBinding) object, fieldId);
            case 1:
                return onChangeResource((MutableLiveData) object, fieldId);
            default:
                return false;
        }
    }

    private boolean onChangeResource(MutableLiveData<Resource> resource, int fieldId) {
        // Only a change of the whole LiveData value, fieldId 0, is acted on.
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
            this.dirtyFlags |= 1;
        }
        return true;
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the included layout also counts, because this binding runs it at the end
        // of executeBindings.
        if (this.screenState.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 8 is the full-rebind bit and is part of the mask 14 that executeBindings tests.
            this.dirtyFlags = 8;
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
    public void setViewModel(ConversationsListViewModel viewModel) {
        this.viewModel = viewModel;
        synchronized (this) {
            // Bit 4 passes the 14 mask, so the next pass re-reads state from the new view model.
            this.dirtyFlags |= 4;
        }
        notifyPropertyChanged(3);
        super.requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // 3 is the binding id of the bound variable
        if (3 == variableId) {
            setViewModel((ConversationsListViewModel) variable);
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        int listVisibilityIntViewINT;
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        ConversationsListViewModel viewModel = this.viewModel;
        Resource resource = null;
        // 14 is 8|4|2. A nested-binding change alone (bit 1) skips this block and only runs
        // executeBindingsOn at the end.
        if ((14 & dirtyFlags) != 0) {
            boolean statusSuccess = false;
            LiveData viewmodelResource = viewModel != null ? viewModel.state : null;
            // Id 1 must match case 1 in onFieldChange; re-registering moves the observer to the
            // current view model's LiveData, or removes it when there is none.
            updateLiveDataRegistration(1, viewmodelResource);
            if (viewmodelResource != null) {
                resource = (Resource) viewmodelResource.getValue();
            }
            // A null resource or a null status is treated as not SUCCESS.
            if ((resource != null ? resource.getStatus() : null) == Resource.Status.SUCCESS) {
                statusSuccess = true;
            }
            if ((14 & dirtyFlags) != 0) {
                if (statusSuccess) {
                    dirtyFlags |= 32;
                } else {
                    dirtyFlags |= 16;
                }
            }
            if (statusSuccess) {
                listVisibilityIntViewINT = View.VISIBLE;
            } else {
                listVisibilityIntViewINT = View.GONE;
            }
        } else {
            listVisibilityIntViewINT = 0;
        }
        if ((dirtyFlags & 14) != 0) {
            // For example, a LOADING resource gives GONE for the list while screenState still
            // receives the resource to render.
            this.list.setVisibility(listVisibilityIntViewINT);
            this.screenState.setStatus(resource);
        }
        // Runs the included binding's own pending work in the same pass.
        ViewDataBinding.executeBindingsOn(this.screenState);
    }
}
