/*
 * Shows a single chat thread and its input field. newInstance packs the thread id and counterpart
 * data into arguments, and onCreate copies them into a fragment-scoped
 * ConversationDetailViewModel. onCreateView binds the layout, wires the adapter, observes the
 * message list and starts a load. onResume subscribes to send results, marks the thread read and
 * registers with NotificationManager passing 1; onPause undoes this passing 2. While registered,
 * messages pushed through onConversationLoaded for the same thread are appended and scrolled into
 * view.
 */
package app.chat.ui;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import pt.fenbevio.grid.data.model.messages.Conversation;

import app.callback.ConversationCallback;

import app.manager.NotificationManager;

import app.logging.Logger;

import app.util.BundleUtil;

import base.BaseFragment;

import app.webview.VisibilityObserver;

import io.reactivex.disposables.CompositeDisposable;

import ui.binding.ConversationFragmentBinding;

/**
 * binding, adapter and disposables are created in lifecycle callbacks, so the methods using them
 * expect onCreateView or onResume to have run.
 */
public class ConversationFragment extends BaseFragment implements VisibilityObserver.Listener, ConversationCallback {
    private ConversationFragmentBinding binding;
    private ConversationsAdapter adapter;
    private CompositeDisposable disposables;
    private ConversationDetailViewModel viewModel;
    private String counterpartName;

    /**
     * Only false shows the chat error; true, sent for empty input, is ignored.
     */
    private void showSendError(boolean success) {
        if (!success) {
            showMessage(getView(), getString(pt.fenbevio.cdup.R.string.chat_error));
        }
    }

    /**
     * Done sends the current input. Returning false in both branches leaves the key event to the
     * editor's default handling.
     */
    private boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {
        if (actionId == EditorInfo.IME_ACTION_DONE) {
            this.viewModel.sendMessage();
            return false;
        }
        return false;
    }

    private void showConversations(List<Conversation> list) {
        this.adapter.setItems(list);
    }

    private void addConversation(Conversation conversation) {
        this.adapter.addItem(conversation);
        scheduleDelayedScrollToLatest();
    }

    /**
     * Jumps without animation to the last row; an empty adapter gives -1 and no scroll.
     */
    private void scrollToLatest() {
        LinearLayoutManager layoutManager = (LinearLayoutManager) this.binding.messagesList.getLayoutManager();
        int lastPosition = this.adapter.getItemCount() - 1;
        if (layoutManager != null && lastPosition > -1) {
            layoutManager.scrollToPosition(lastPosition);
        }
    }

    /**
     * Same bounds as scrollToLatest but animates with smoothScrollToPosition.
     */
    private void scrollToLatestWithOffset() {
        LinearLayoutManager layoutManager = (LinearLayoutManager) this.binding.messagesList.getLayoutManager();
        int lastPosition = this.adapter.getItemCount() - 1;
        if (layoutManager != null && lastPosition > -1) {
            layoutManager.smoothScrollToPosition(this.binding.messagesList, null, lastPosition);
        }
    }

    /**
     * The argument keys written here must match those read in onCreate and in
     * onConversationLoaded.
     */
    public static ConversationFragment newInstance(int threadId, String counterpartId, String counterpartName, String counterpartThumbUrl) {
        Bundle bundle = new Bundle();
        bundle.putInt("thread_id", threadId);
        bundle.putString("counterpartID", counterpartId);
        bundle.putString("counterpart_name", counterpartName);
        bundle.putString("counterpart_thumb_url", counterpartThumbUrl);
        ConversationFragment conversationFragment = new ConversationFragment();
        conversationFragment.setArguments(bundle);
        return conversationFragment;
    }

    private void scheduleScrollToLatest() {
        // Posting defers the scroll until the RecyclerView has handled the pending change, so the
        // new last row exists when it scrolls.
        this.binding.messagesList.post(() -> scrollToLatest());
    }

    private void scheduleDelayedScrollToLatest() {
        // Waits 50 ms before the smooth scroll, giving the view time to finish a layout or
        // visibility change.
        this.binding.messagesList.postDelayed(() -> scrollToLatestWithOffset(), 50L);
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        Logger.tag("ConversationFragment").debug("onCreate() called with: savedInstanceState = [" + bundle + "]");
        // The ViewModel is scoped to this fragment, so it survives configuration changes, and the
        // setters below run again on every onCreate.
        this.viewModel = new androidx.lifecycle.ViewModelProvider(this).get(ConversationDetailViewModel.class);
        // Missing arguments fall back to thread 0 and empty strings; an empty counterpart id makes
        // applyDisplayInfo mark every message outgoing.
        this.viewModel.setThreadId(BundleUtil.getInt(getArguments(), "thread_id", 0));
        this.viewModel.setCounterpartThumbUrl(BundleUtil.getString(getArguments(), "counterpart_thumb_url", ""));
        this.viewModel.setCounterpartId(BundleUtil.getString(getArguments(), "counterpartID", ""));
        this.counterpartName = BundleUtil.getString(getArguments(), "counterpart_name", "");
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        this.binding = ConversationFragmentBinding.inflate(layoutInflater, viewGroup, false);
        this.binding.setLifecycleOwner(getViewLifecycleOwner());
        this.binding.setViewModel(this.viewModel);
        this.binding.executePendingBindings();
        this.adapter = new ConversationsAdapter();
        setupRecyclerView(this.binding.messagesList, this.adapter);
        // Any full data-set change, such as a reload or a send reply, scrolls straight to the
        // newest message.
        this.adapter.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onChanged() {
                ConversationFragment.this.scheduleScrollToLatest();
            }
        });
        this.binding.messageInput.setOnEditorActionListener((textView, actionId, keyEvent) -> onEditorAction(textView, actionId, keyEvent));
        addVisibilityListener(this.binding.getRoot(), this);
        // Observing with the view's lifecycle owner drops the observer when the view is destroyed,
        // and a new load starts each time a view is created.
        this.viewModel.getConversations().observe(getViewLifecycleOwner(), list -> showConversations(list));
        this.viewModel.loadConversations();
        return this.binding.getRoot();
    }

    @Override // androidx.fragment.app.Fragment
    public void onPause() {
        // Calls dispose() on the disposables created in onResume, so onPause without a prior onResume throws
        // NullPointerException.
        this.viewModel.markAsRead();
        this.adapter.removeItemClickListener();
        this.disposables.dispose();
        // Passes 2 where onResume passes 1, with the same listener object.
        NotificationManager.getInstance().updateConversationListener(2, this);
        super.onPause();
    }

    @Override // androidx.fragment.app.Fragment
    public void onResume() {
        super.onResume();
        setTitle(this.counterpartName);
        // A new container is made each time because onPause disposes the previous one.
        this.disposables = new CompositeDisposable();
        // Subscribed only between onResume and onPause, so a send result emitted while paused is
        // not shown.
        this.disposables.add(this.viewModel.sendResult.subscribe(success -> showSendError(success)));
        // Marks the thread as read each time onResume runs, as well as after every load and send.
        this.viewModel.markAsRead();
        NotificationManager.getInstance().updateConversationListener(1, this);
    }

    @Override // app.callback.ConversationCallback
    public void onConversationLoaded(Conversation conversation) {
        // applyDisplayInfo runs on the calling thread, and only the adapter change is posted with
        // runOnUiThread.
        // Only a message of this fragment's own thread is appended.
        if (!conversation.getThreadId().equals(BundleUtil.getInt(getArguments(), "thread_id", 0))) return;
        // Runs only for messages of this thread, and the same display tagging is applied as for
        // loaded lists.
        final Conversation conversationDo = this.viewModel.applyDisplayInfo(conversation);
        getActivity().runOnUiThread(new Runnable() {
            @Override // java.lang.Runnable
            public final void run() {
                ConversationFragment.this.addConversation(conversationDo);
            }
        });
    }

    @Override // app.webview.VisibilityObserver.Listener
    public void onVisibilityChanged(boolean visible) {
        // Scrolls to the newest message whether the view became visible or hidden.
        scheduleDelayedScrollToLatest();
    }
}
