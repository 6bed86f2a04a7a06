/*
 * Lists the user's chat threads and opens a ConversationFragment for the one picked. A pick comes
 * either from a row click, through the adapter's item listener, or from the ViewModel's
 * conversations subject when a deep link matches after a load. onCreate hands the deep-link thread
 * and user ids from the arguments to ConversationsListViewModel. The click listener and the
 * subject subscription are set in onResume and removed in onStop.
 */
package app.chat.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import ui.binding.ConversationsListFragmentBinding;

import java.util.List;

import pt.fenbevio.grid.data.model.messages.ConversationsList;

import io.reactivex.disposables.CompositeDisposable;

import app.manager.NotificationManager;

import app.util.BundleUtil;

import base.BaseListAdapter;
import base.BaseFragment;

public class ConversationsListFragment extends BaseFragment implements BaseListAdapter.ItemClickListener<ConversationsList> {
    private ConversationsListAdapter adapter;
    private CompositeDisposable disposables;
    private ConversationsListViewModel viewModel;

    private void showConversations(List<ConversationsList> list) {
        this.adapter.setItems(list);
    }

    /**
     * Stores the thread id as a String here, while ConversationFragment stores its own thread_id
     * as an int.
     */
    public static Fragment newInstance(String threadId, String senderUserId) {
        Fragment conversationsListFragment = new ConversationsListFragment();
        Bundle bundle = new Bundle();
        bundle.putString("thread_id", threadId);
        bundle.putString("sender_user_id", senderUserId);
        conversationsListFragment.setArguments(bundle);
        return conversationsListFragment;
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // Deep-link ids are set on every onCreate; the ViewModel clears them after the first
        // match.
        this.viewModel = new androidx.lifecycle.ViewModelProvider(this).get(ConversationsListViewModel.class);
        this.viewModel.setDeepLinkingId(BundleUtil.getString(getArguments(), "thread_id", ""));
        this.viewModel.setDeepLinkUserId(BundleUtil.getString(getArguments(), "sender_user_id", ""));
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        ConversationsListFragmentBinding binding = ConversationsListFragmentBinding.inflate(layoutInflater, viewGroup, false);
        binding.setLifecycleOwner(getViewLifecycleOwner());
        binding.setViewModel(this.viewModel);
        binding.executePendingBindings();
        this.adapter = new ConversationsListAdapter();
        setupRecyclerView(binding.list, this.adapter);
        // The list is reloaded each time a view is created, and each load may trigger a deep-link
        // match.
        this.viewModel.getConversations().observe(getViewLifecycleOwner(), list -> showConversations(list));
        this.viewModel.loadConversations();
        return binding.getRoot();
    }

    @Override // base.BaseListAdapter.ItemClickListener
    public void onItemClick(ConversationsList dataObject) {
        // Passes the row's thread id, user id, name and thumbnail, and the user id becomes the
        // counterpart id that decides incoming versus outgoing.
        showFragment(ConversationFragment.newInstance(dataObject.getThreadId(), dataObject.getUserId(), dataObject.getName(), dataObject.getThumbUrl()), pt.fenbevio.cdup.R.id.container, "ConversationFragment", true);
    }

    @Override // androidx.fragment.app.Fragment
    public void onResume() {
        super.onResume();
        setupToolbar();
        setTitleRes(pt.fenbevio.cdup.R.string.title_chat);
        this.adapter.setItemClickListener(this);
        this.disposables = new CompositeDisposable();
        // Routes a deep-link match through the same path as a row click.
        this.disposables.add(this.viewModel.conversations.subscribe(this::onItemClick));
        NotificationManager.getInstance().clearNotifications();
    }

    @Override // androidx.fragment.app.Fragment
    public void onStop() {
        this.adapter.removeItemClickListener();
        // Calls dispose() on the container created in onResume, so onStop without a prior onResume throws
        // NullPointerException.
        this.disposables.dispose();
        super.onStop();
    }
}
