/*
 * Checks what the messaging service does with pushes: a chat push raises the chat count and posts
 * a tray notification that opens its thread, any other push refreshes an open notifications list
 * and posts its own tray notification, and a new token is sent to the server. Each test starts the
 * server, logs the seed member in and only then creates the service with Robolectric. push builds
 * the incoming message from key and value pairs, and tray reads what was posted from Robolectric's
 * shadow of the platform notification manager. Checks that depend on the server's answers go
 * through TestSupport.await.
 */
package pt.fenbevio.grid.services;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.content.Context;
import android.os.Bundle;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import org.robolectric.RuntimeEnvironment;

import com.google.firebase.messaging.RemoteMessage;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.List;

import app.manager.NotificationManager;
import pt.fenbevio.cdup.R;
import pt.fenbevio.grid.SeedMember;
import pt.fenbevio.grid.TestSupport;
import pt.fenbevio.grid.ui.MainActivity;

@RunWith(RobolectricTestRunner.class)
public class GridFirebaseMessagingServiceTest {
    private GridFirebaseMessagingService service;

    @Before
    public void setUp() {
        TestSupport.server();
        SeedMember.login("aluno@example.pt", "1234");
        service = Robolectric.setupService(GridFirebaseMessagingService.class);
    }

    /**
     * Arguments are read in pairs, key then value, so ("title", "Aviso", "message", "Nova
     * notificação") gives two string entries; an odd count makes the last key read past the end of
     * the array and throw.
     */
    static RemoteMessage push(String... keysAndValues) {
        Bundle bundle = new Bundle();
        // The sent time is put one minute after the current time.
        bundle.putLong("google.sent_time", System.currentTimeMillis() + 60_000);
        for (int i = 0; i < keysAndValues.length; i += 2) {
            bundle.putString(keysAndValues[i], keysAndValues[i + 1]);
        }
        return new RemoteMessage(bundle);
    }

    /**
     * The platform class is cast with its full name because the imported
     * app.manager.NotificationManager already takes the short name in this file.
     */
    private List<Notification> tray() {
        Context context = RuntimeEnvironment.getApplication();
        return shadowOf((android.app.NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE)).getAllNotifications();
    }

    @Test
    public void aChatMessageBumpsTheChatCountAndShowsATrayNotificationOpeningTheThread() {
        // The seed's chat count is only known after it arrives, so the test waits for 2 first; the
        // push must then take it from 2 to 3.
        TestSupport.await(() -> NotificationManager.getInstance().getChatCount() == 2);
        service.onMessageReceived(push("click_action", "chat_message", "thread_id", "1", "message_id", "99",
                "sender_user_id", "2", "message", "Olá", "message_timestamp", "2026-01-01 10:00:00"));
        assertEquals(3, NotificationManager.getInstance().getChatCount());
        // Index 0 relies on the chat push being the first notification posted in this test.
        Notification shown = tray().get(0);
        assertEquals("Olá", shadowOf(shown).getContentText().toString());
        // The saved intent behind the tap carries the push's click_action as its action and
        // thread_id as an extra, so tapping the notification leads to thread 1.
        assertEquals("chat_message", shadowOf(shown.contentIntent).getSavedIntent().getAction());
        assertEquals("1", shadowOf(shown.contentIntent).getSavedIntent().getStringExtra("thread_id"));
    }

    @Test
    public void anyOtherMessageRefreshesTheOpenNotificationsAndShowsATrayNotification() throws Exception {
        // Opens the notifications screen from its menu item and waits until the list holds the
        // three seed entries, so the later drop to two can only come from the push.
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        shadowOf(controller.get()).clickMenuItem(R.id.action_notifications);
        TestSupport.await(() -> controller.get().findViewById(R.id.notifications_list) != null);
        RecyclerView list = controller.get().findViewById(R.id.notifications_list);
        TestSupport.await(() -> list.getAdapter().getItemCount() == 3);

        // the server changes behind the app's back; the push brings the change in
        SeedMember.query("m=delnotification&id=2");
        // Without a click_action this push takes the non-chat path, which fetches the list again
        // and so picks up the deletion of entry 2.
        service.onMessageReceived(push("title", "Aviso", "message", "Nova notificação"));
        TestSupport.await(() -> list.getAdapter().getItemCount() == 2);
        // A non-chat push's tap intent has the action "notification".
        assertEquals("notification", shadowOf(tray().get(0).contentIntent).getSavedIntent().getAction());
        controller.pause().stop().destroy();
    }

    @Test
    public void aNewTokenReachesTheServer() throws Exception {
        service.onNewToken("token-42");
        // String.valueOf turns a missing field into "null" rather than throwing, so the wait keeps
        // polling until the stub server's member record holds the token.
        TestSupport.await(() -> String.valueOf(stubserver.StubServer.shared().member("aluno@example.pt").get("firebase_token_id")).contains("token-42"));
    }
}
