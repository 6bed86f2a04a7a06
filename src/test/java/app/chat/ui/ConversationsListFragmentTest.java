/*
 * Robolectric tests that drive MainActivity against the seeded test server to check the chat list,
 * a thread screen, chat intents and incoming chat pushes. Each test first calls start, which keeps
 * the ActivityController that tearDown later pauses, stops and destroys. Screens open
 * asynchronously, so the tests poll with TestSupport.await until a fragment, view or adapter count
 * appears. awaitThread and binding reach the open ConversationFragment and its message list.
 * Server-side effects are read back through SeedMember.query.
 */
package app.chat.ui;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;
import org.robolectric.RuntimeEnvironment;

import com.google.firebase.messaging.RemoteMessage;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import app.manager.NotificationManager;
import pt.fenbevio.cdup.R;
import pt.fenbevio.grid.SeedMember;
import pt.fenbevio.grid.TestSupport;
import pt.fenbevio.grid.services.GridFirebaseMessagingService;
import pt.fenbevio.grid.ui.MainActivity;
import ui.binding.ConversationFragmentBinding;
import ui.binding.ConversationsListFragmentBinding;

@RunWith(RobolectricTestRunner.class)
public class ConversationsListFragmentTest {
    private ActivityController<MainActivity> controller;

    @Before
    public void setUp() {
        TestSupport.server();
        // member 1 chats in thread 1 with member 2 and in thread 2 with member 3
        SeedMember.login("aluno@example.pt", "1234");
    }

    @After
    public void tearDown() {
        // controller is only assigned in start, and every test calls start before this runs.
        controller.pause().stop().destroy();
    }

    private MainActivity start(Intent intent) {
        // setup() takes the activity through create, start and resume, so its views and fragment
        // manager are ready when this returns.
        controller = Robolectric.buildActivity(MainActivity.class, intent).setup();
        return controller.get();
    }

    private static Intent chatIntent(String key, String value) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MainActivity.class);
        // The action matches the click_action that chatPush puts in its payload, and the single
        // extra picks the thread either by id or by sender.
        return intent.setAction("chat_message").putExtra(key, value);
    }

    private ConversationFragment awaitThread() {
        // The fragment is added after the activity has started, so the test polls for its tag
        // before the cast on the next line.
        TestSupport.await(() -> controller.get().getSupportFragmentManager().findFragmentByTag("ConversationFragment") != null);
        return (ConversationFragment) controller.get().getSupportFragmentManager().findFragmentByTag("ConversationFragment");
    }

    private static ConversationFragmentBinding binding(ConversationFragment fragment) {
        // getBinding reads the binding attached to the fragment's root view, so the view must
        // already exist.
        return DataBindingUtil.getBinding(fragment.getView());
    }

    @Test
    public void theToolbarsChatActionListsTheServersChatsAndATapOpensTheThread() throws Exception {
        MainActivity activity = start(new Intent(RuntimeEnvironment.getApplication(), MainActivity.class));
        shadowOf(activity).clickMenuItem(R.id.action_msg);
        // The test waits for the view as well as the fragment, because getBinding on the next line
        // needs the view.
        TestSupport.await(() -> activity.getSupportFragmentManager().findFragmentByTag("ConversationsListFrag") != null
                && activity.getSupportFragmentManager().findFragmentByTag("ConversationsListFrag").getView() != null);
        ConversationsListFragment listFragment = (ConversationsListFragment) activity.getSupportFragmentManager().findFragmentByTag("ConversationsListFrag");
        RecyclerView list = ((ConversationsListFragmentBinding) DataBindingUtil.getBinding(listFragment.getView())).list;
        // The seed gives this member two threads, so the adapter settles at 2 rows.
        TestSupport.await(() -> list.getAdapter().getItemCount() == 2);

        // Without a measure and layout pass the RecyclerView creates no view holders, and
        // findViewHolderForAdapterPosition would return null.
        list.measure(0, 0);
        list.layout(0, 0, 1080, 1920);
        // Row 0 is expected to be thread 1, whose three messages are checked below.
        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        RecyclerView thread = binding(awaitThread()).messagesList;
        // thread 1: two messages in, one out; opening it marks it read on the server
        TestSupport.await(() -> thread.getAdapter().getItemCount() == 3);
        // The first two rows have different view types, 10 and 20, so the adapter builds them with
        // different layouts.
        assertEquals(10, thread.getAdapter().getItemViewType(0));
        assertEquals(20, thread.getAdapter().getItemViewType(1));
        // Opening thread 1 lowers the server's new-message count to 1.
        TestSupport.await(() -> unread() == 1);
        // the chat badge follows the server's count
        TestSupport.await(() -> NotificationManager.getInstance().getChatCount() == 1);
    }

    @Test
    public void theDeepLinkOpensItsThreadAndSendsTypedMessagesOnly() throws Exception {
        start(chatIntent("thread_id", "1"));
        ConversationFragment fragment = awaitThread();
        ConversationFragmentBinding binding = binding(fragment);
        TestSupport.await(() -> binding.messagesList.getAdapter().getItemCount() == 3);

        // The input is still empty, so this click must send nothing; only the typed message below
        // brings the count from 3 to 4.
        binding.sendButton.performClick();
        binding.messageInput.setText("Até amanhã");
        binding.sendButton.performClick();
        TestSupport.await(() -> binding.messagesList.getAdapter().getItemCount() == 4);
        JsonObject chat = SeedMember.query("m=getChat&chat=1");
        // Splitting on the "sender" key gives one more piece than the number of times the key
        // appears, so 4 messages give 5 pieces and 4 here. This shows the empty click reached the
        // server with nothing.
        assertEquals(4, chat.toString().split("\"sender\"").length - 1);
        // After a send the input is cleared.
        assertEquals("", binding.messageInput.getText().toString());
    }

    @Test
    public void theSenderFallbackOpensTheThreadWithThatMember() {
        // There is no thread_id, so the sender's id is used instead: member 3 shares thread 2 with
        // this member.
        start(chatIntent("sender_user_id", "3"));
        ConversationFragment fragment = awaitThread();
        assertEquals(2, fragment.getArguments().getInt("thread_id"));
    }

    @Test
    public void aPushForAnotherThreadIsNotAppended() {
        start(chatIntent("thread_id", "1"));
        ConversationFragment fragment = awaitThread();
        ConversationFragmentBinding binding = binding(fragment);
        TestSupport.await(() -> binding.messagesList.getAdapter().getItemCount() == 3);

        GridFirebaseMessagingService service = Robolectric.setupService(GridFirebaseMessagingService.class);
        // This push is for thread 2 while thread 1 is open, so it must be ignored. The push for
        // thread 1 that follows adds the fourth row.
        service.onMessageReceived(chatPush("2", "3"));
        service.onMessageReceived(chatPush("1", "2"));
        // Work posted to the main looper by the service runs only when the looper is idled.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(4, binding.messagesList.getAdapter().getItemCount());
    }

    private static RemoteMessage chatPush(String threadId, String senderId) {
        Bundle bundle = new Bundle();
        bundle.putString("click_action", "chat_message");
        bundle.putString("thread_id", threadId);
        // Prefixing "9" gives each thread's push its own id, for example "91" and "92".
        bundle.putString("message_id", "9" + threadId);
        bundle.putString("sender_user_id", senderId);
        bundle.putString("message", "Push " + threadId);
        bundle.putString("message_timestamp", "2026-01-01 10:00:00");
        return new RemoteMessage(bundle);
    }

    private static int unread() {
        try {
            // The checked exception is rethrown as an AssertionError so this method can be called
            // inside an await lambda.
            return SeedMember.query("m=chatNewMessages").get("count").getAsInt();
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }
}
