/*
 * Turns one push message into app state and a tray notification. handle branches on the
 * "click_action" value and updates the shared NotificationManager counters with the message's sent
 * time. It then builds the intent to open and passes it to showNotification, which picks the
 * texts, makes sure the channel exists and posts under a fixed id. Each kind of message has a
 * single id, so a new push of the same kind replaces the previous tray entry rather than adding
 * another.
 */
package notifications;

import android.app.NotificationChannel;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

import androidx.core.app.NotificationCompat;
import androidx.core.app.NotificationManagerCompat;

import com.google.firebase.messaging.RemoteMessage;

import java.util.Map;

import app.logging.Logger;
import app.manager.NotificationManager;
import pt.fenbevio.cdup.R;
import pt.fenbevio.grid.App;
import pt.fenbevio.grid.ui.MainActivity;

/**
 * Handles one push message: a chat message ("click_action" "chat_message") bumps the chat count and
 * reaches an open conversation; any other message counts as a new notification. Each one shows a
 * tray notification that opens the matching screen.
 */
public class RemoteMessageHandler {
    /**
     * Also serves as the PendingIntent request code for chat pushes, so the stored intent is
     * replaced by the newest one.
     */
    public static final int CHAT_NOTIFICATION_ID = 1;
    private static final int NOTIFICATION_ID = 2;
    /**
     * The same id both creates the channel and is given to the builder, so the two must stay
     * equal.
     */
    private static final String CHANNEL_ID = "grid";

    public void handle(RemoteMessage remoteMessage) {
        Map<String, String> data = remoteMessage.getData();
        Context context = App.getAppContext();
        Logger.tag("RemoteMessageHandler").debug("handle() called with: data = [" + data + "]");

        // Comparing from the constant side means a missing "click_action" is simply treated as not
        // a chat message.
        if ("chat_message".equals(data.get("click_action"))) {
            NotificationManager.getInstance().incrementChatCount(remoteMessage.getSentTime());
            NotificationManager.getInstance().notifyNewMessage(remoteMessage, remoteMessage.getSentTime());
            showNotification(context, remoteMessage, CHAT_NOTIFICATION_ID, MainActivity.chatIntent(context, data.get("thread_id")));
        } else {
            NotificationManager.getInstance().onNotificationReceived(remoteMessage.getSentTime());
            Intent intent = MainActivity.createIntent(context).setAction("notification");
            // SINGLE_TOP reuses MainActivity when it is already on top instead of stacking another
            // copy.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_SINGLE_TOP);
            showNotification(context, remoteMessage, NOTIFICATION_ID, intent);
        }
    }

    private void showNotification(Context context, RemoteMessage remoteMessage, int id, Intent intent) {
        String title = remoteMessage.getData().get("title");
        String body = remoteMessage.getData().get("message");
        // When the notification payload is present it overrides both data texts, even if its own
        // title or body is null.
        if (remoteMessage.getNotification() != null) {
            title = remoteMessage.getNotification().getTitle();
            body = remoteMessage.getNotification().getBody();
        }

        // Channels exist only from Android O. Creating an existing channel again does not reset
        // the user's settings for it.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            android.app.NotificationManager manager = context.getSystemService(android.app.NotificationManager.class);
            manager.createNotificationChannel(new NotificationChannel(CHANNEL_ID,
                    context.getString(R.string.notification_channel_name), android.app.NotificationManager.IMPORTANCE_DEFAULT));
        }

        // FLAG_UPDATE_CURRENT puts the new intent's extras into the existing PendingIntent for the
        // same id. FLAG_IMMUTABLE is required for apps targeting Android 12 and later.
        PendingIntent pendingIntent = PendingIntent.getActivity(context, id, intent,
                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        NotificationCompat.Builder builder = new NotificationCompat.Builder(context, CHANNEL_ID)
                .setSmallIcon(R.drawable.ic_launcher)
                .setContentTitle(title != null ? title : context.getString(R.string.app_name))
                .setContentText(body)
                .setAutoCancel(true)
                .setContentIntent(pendingIntent);
        NotificationManagerCompat.from(context).notify(id, builder.build());
    }
}
