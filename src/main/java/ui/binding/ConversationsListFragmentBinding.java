/*
 * Declares the conversations-list screen's public binding: a RecyclerView, an included
 * screen-state binding and a ConversationsListViewModel variable that a subclass applies in its
 * setViewModel. Calling inflate creates the concrete binding for the conversations_list_fragment
 * layout.
 */
package ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.chat.ui.ConversationsListViewModel;
import pt.fenbevio.cdup.R;

public abstract class ConversationsListFragmentBinding extends ViewDataBinding {
    public final RecyclerView list;
    public final IncludeScreenStateBinding screenState;
    protected ConversationsListViewModel viewModel;

    protected ConversationsListFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount, RecyclerView list, IncludeScreenStateBinding screenState) {
        super(_bindingComponent, _root, _localFieldCount);
        this.list = list;
        this.screenState = screenState;
    }

    public static ConversationsListFragmentBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        // Uses the application's default DataBindingComponent, so callers need not supply one.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ConversationsListFragmentBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object component) {
        // inflateInternal picks the binding class registered for this layout id, which is why the
        // cast to this base type holds.
        return (ConversationsListFragmentBinding) ViewDataBinding.inflateInternal(inflater, R.layout.conversations_list_fragment, root, attachToRoot, component);
    }

    public abstract void setViewModel(ConversationsListViewModel conversationsListViewModel);
}
