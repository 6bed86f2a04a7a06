package app.chat.ui;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import pt.fenbevio.grid.data.model.messages.Conversation;

import app.callback.ConversationCallback;

import app.manager.NotificationManager;

import app.logging.Logger;

import app.util.BundleUtil;

import app.webview.BaseFragment;

import app.webview.VisibilityObserver;

import o7.CompositeDisposable;

import ui.binding.ConversationFragmentBinding;

public class ConversationFragment extends BaseFragment implements VisibilityObserver.Listener, ConversationCallback {
    private ConversationFragmentBinding binding;
    private ConversationsAdapter adapter;
    private CompositeDisposable disposables;
    private ConversationDetailViewModel viewModel;
    private String counterpartName;

    private void showSendError(boolean success) {
        // Only false shows the error. Blank input emits true from sendMessage, so it shows
        // nothing.
        if (!success) {
            showMessage(w0(), s0(pt.fenbevio.cdup.R.string.chat_error));
        }
    }

    // Action id 6 is the IME "done" action.
    private boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {
        if (actionId == 6) {
            this.viewModel.sendMessage();
            // Returning false in both branches lets the system also run its default handling of
            // the action.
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

    private void scrollToLatest() {
        LinearLayoutManager layoutManager = (LinearLayoutManager) this.binding.messagesList.getLayoutManager();
        int lastPosition = this.adapter.getItemCount() - 1;
        // An empty adapter gives lastPosition -1, so there is nothing to scroll to.
        if (layoutManager != null && lastPosition > -1) {
            layoutManager.y1(lastPosition);
        }
    }

    private void scrollToLatestWithOffset() {
        LinearLayoutManager layoutManager = (LinearLayoutManager) this.binding.messagesList.getLayoutManager();
        int lastPosition = this.adapter.getItemCount() - 1;
        if (layoutManager != null && lastPosition > -1) {
            layoutManager.smoothScrollToPosition(this.binding.messagesList, null, lastPosition);
        }
    }

    /**
     * The argument keys must match those read in onCreate. Absent keys fall back to 0 or "".
     */
    public static ConversationFragment newInstance(int threadId, String counterpartId, String counterpartName, String counterpartThumbUrl) {
        Bundle bundle = new Bundle();
        bundle.putInt("thread_id", threadId);
        bundle.putString("counterpartID", counterpartId);
        bundle.putString("counterpart_name", counterpartName);
        bundle.putString("counterpart_thumb_url", counterpartThumbUrl);
        ConversationFragment conversationFragment = new ConversationFragment();
        conversationFragment.b2(bundle);
        return conversationFragment;
    }

    private void scheduleScrollToLatest() {
        // Posting defers the scroll until the change notification has been handled.
        this.binding.messagesList.post(() -> scrollToLatest());
    }

    private void scheduleDelayedScrollToLatest() {
        // The 50 ms delay gives the list time to lay out the new row before it scrolls smoothly.
        this.binding.messagesList.postDelayed(() -> scrollToLatestWithOffset(), 50L);
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        Logger.tag("ConversationFragment").debug("onCreate() called with: savedInstanceState = [" + bundle + "]");
        this.viewModel = new androidx.lifecycle.ViewModelProvider(this).get(ConversationDetailViewModel.class);
        // Without a "thread_id" argument, thread id 0 is used.
        this.viewModel.setThreadId(BundleUtil.getInt(Q(), "thread_id", 0));
        this.viewModel.setCounterpartThumbUrl(BundleUtil.getString(Q(), "counterpart_thumb_url", ""));
        this.viewModel.setCounterpartId(BundleUtil.getString(Q(), "counterpartID", ""));
        this.counterpartName = BundleUtil.getString(Q(), "counterpart_name", "");
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        this.binding = ConversationFragmentBinding.inflate(layoutInflater, viewGroup, false);
        this.binding.S(x0());
        this.binding.setViewModel(this.viewModel);
        this.binding.v();
        this.adapter = new ConversationsAdapter();
        setupRecyclerView(this.binding.messagesList, this.adapter);
        // Only onChanged is overridden, so other adapter notifications do not scroll.
        // addConversation schedules its own scroll.
        this.adapter.z(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onChanged() {
                ConversationFragment.this.scheduleScrollToLatest();
            }
        });
        this.binding.messageInput.setOnEditorActionListener((textView, actionId, keyEvent) -> onEditorAction(textView, actionId, keyEvent));
        addVisibilityListener(this.binding.A(), this);
        this.viewModel.getConversations().f(x0(), list -> showConversations(list));
        this.viewModel.loadConversations();
        return this.binding.A();
    }

    @Override // androidx.fragment.app.Fragment
    public void j1() {
        // Calls d() on the disposables created in o1, so j1 without a prior o1 throws
        // NullPointerException.
        this.viewModel.markAsRead2();
        this.adapter.removeItemClickListener();
        this.disposables.d();
        NotificationManager.getInstance().updateConversationListener(2, this);
        super.j1();
    }

    @Override // androidx.fragment.app.Fragment
    public void o1() {
        super.o1();
        setTitle(this.counterpartName);
        // A new container is made each time because j1 disposes the previous one.
        this.disposables = new CompositeDisposable();
        this.disposables.a(this.viewModel.sendResult.g(success -> showSendError((boolean) success)));
        // Marks the thread as read each time o1 runs, as well as after every load and send.
        this.viewModel.markAsRead2();
        NotificationManager.getInstance().updateConversationListener(1, this);
    }

    @Override // app.callback.ConversationCallback
    public void onConversationLoaded(Conversation conversation) {
        // applyDisplayInfo runs on the calling thread, and only the adapter change is posted with
        // runOnUiThread.
        final Conversation conversationDo = this.viewModel.applyDisplayInfo(conversation);
        L().runOnUiThread(new Runnable() {
            @Override // java.lang.Runnable
            public final void run() {
                ConversationFragment.this.addConversation(conversationDo);
            }
        });
    }

    @Override // app.webview.VisibilityObserver.Listener
    public void onVisibilityChanged(boolean visible) {
        scheduleDelayedScrollToLatest();
    }
}
