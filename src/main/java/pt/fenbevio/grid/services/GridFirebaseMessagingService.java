/*
 * Receives push messaging events: each incoming message goes to a fresh RemoteMessageHandler, and
 * each new registration token is saved in SessionManager. The remaining callbacks only log.
 */
package pt.fenbevio.grid.services;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;

import app.logging.Logger;

import notifications.RemoteMessageHandler;

import app.manager.SessionManager;

public class GridFirebaseMessagingService extends FirebaseMessagingService {
    @Override
    public void onDeletedMessages() {
        super.onDeletedMessages();
        Logger.tag("GridFirebaseMessaging").debug("onDeletedMessages() called");
    }

    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {
        Logger.tag("GridFirebaseMessaging").debug("onMessageReceived() called with: remoteMessage = [" + remoteMessage + "]");
        // A new handler is built for each message, so no handler state carries over from one
        // message to the next.
        new RemoteMessageHandler().handle(remoteMessage);
    }

    @Override
    public void onMessageSent(String msgId) {
        super.onMessageSent(msgId);
        Logger.tag("GridFirebaseMessaging").debug("onMessageSent() called with: msgId = [" + msgId + "]");
    }

    @Override
    public void onNewToken(String token) {
        super.onNewToken(token);
        // the token itself is kept out of the log
        Logger.tag("GridFirebaseMessaging").debug("onNewToken() called");
        // Runs on each token refresh and passes the new token to SessionManager.
        SessionManager.getInstance().setFirebaseTokenId(token);
    }

    @Override
    public void onSendError(String msgId, Exception e) {
        super.onSendError(msgId, e);
        Logger.tag("GridFirebaseMessaging").debug("onSendError() called with: msgId = [" + msgId + "], e = [" + e + "]");
    }
}
