/*
 * Tracks the unread notification count and the unread chat count as a lazily created singleton,
 * and fans results out to listener sets, one per kind of event. Requests for the notification
 * list, deletion and marking read run on the network executor through GridRepository. Each result
 * is posted back to the main thread, where the count is adjusted and the matching listeners are
 * called. The chat count comes from an Rx stream observed on the main thread and is also raised
 * locally by incrementChatCount. Listeners join and leave through the update methods, where event
 * 1 adds and 2 removes.
 */
package app.manager;

import app.badge.BadgeListener;
import app.callback.ConversationCallback;
import app.callback.NotificationListCallback;
import app.callback.ResponseCallback;
import app.callback.ResponseStringCallback;
import app.common.DataWrapper;
import app.executors.AppExecutors;
import app.logging.Logger;
import app.notification.RefreshListener;
import app.repository.GridRepository;

import android.annotation.SuppressLint;

import com.google.firebase.messaging.RemoteMessage;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.Date;
import java.util.HashSet;
import java.util.List;
import java.util.concurrent.atomic.AtomicLong;

import pt.fenbevio.grid.data.model.BaseResponse;
import pt.fenbevio.grid.data.model.GridConverter;
import pt.fenbevio.grid.data.model.Notification;
import pt.fenbevio.grid.data.model.messages.Conversation;
import pt.fenbevio.grid.data.model.messages.NewMessagesCount;

public class NotificationManager {
    private static final Object lock = new Object();

    private static volatile NotificationManager instance;

    /**
     * Both counts are AtomicLongs but are handed to listeners and getters cast to int.
     */
    private final AtomicLong notificationCount = new AtomicLong(0);
    private final AtomicLong chatCount = new AtomicLong(0);

    /**
     * Epoch milliseconds of the last successful list fetch; it is 0 until then, so before that
     * fetch every pushed timestamp above 0 is counted.
     */
    private long lastFetchTime = 0;
    private final AppExecutors dispatcher;
    /**
     * The listener sets are plain HashSets: adding the same listener twice keeps one entry, and
     * each entry is called once per event.
     */
    private HashSet<RefreshListener> countListeners;
    private HashSet<BadgeListener> badgeListeners;
    private HashSet<NotificationListCallback> notificationListeners;
    private HashSet<ResponseStringCallback> messageListeners;
    private HashSet<ResponseCallback> responseListeners;
    private HashSet<ConversationCallback> conversationListeners;

    @SuppressWarnings("ResultOfMethodCallIgnored")
    private NotificationManager() {
        this.dispatcher = AppExecutors.getInstance();

        countListeners = new HashSet<>();
        badgeListeners = new HashSet<>();
        notificationListeners = new HashSet<>();
        messageListeners = new HashSet<>();
        responseListeners = new HashSet<>();
        conversationListeners = new HashSet<>();

        // The first load passes notify false, so only the count listeners hear about it, and the
        // chat count subscription starts at once.
        loadNotifications(false);
        observeChatCount();
    }

    /**
     * Reports whether getInstance has already built the singleton, without building it.
     */
    public static boolean isInitialized() {
        return instance != null;
    }

    private void handleNotifications(DataWrapper<List<Notification>> result, boolean notify) {
        if (result.isSuccessful()) {
            // The unread count is rebuilt from the whole list, replacing any local increments or
            // decrements; for a list of five with two read, the count becomes 3.
            int unreadCount = 0;
            for (Notification notification : result.getData()) {
                if (!notification.isRead()) {
                    unreadCount++;
                }
            }
            notificationCount.set(unreadCount);
            lastFetchTime = new Date().getTime();
            notifyCountListeners(false);
        }

        // The list itself, or the error, reaches notificationListeners only for refresh(); a
        // failed load with notify false changes nothing and is not reported.
        if (notify) {
            for (NotificationListCallback listener : notificationListeners) {
                if (result.isSuccessful()) {
                    listener.onSuccess(result.getData());
                } else {
                    listener.onError(result.getException());
                }
            }
        }
    }

    private void postNotifications(boolean notify, DataWrapper<List<Notification>> result) {
        dispatcher.getMainThreadExecutor().execute(() -> handleNotifications(result, notify));
    }

    private void requestNotifications(boolean notify) {
        GridRepository provider = GridRepository.getInstance();
        provider.getNotifications(result -> postNotifications(notify, result));
    }

    private void handleDeleteResult(DataWrapper<BaseResponse> result, boolean wasRead) {
        // A notification already read was not in the unread count, so only a successful delete of
        // an unread one lowers it; with 3 unread, deleting a read one leaves 3.
        if (result.isSuccessful() && !wasRead) {
            decrementCount();
        }
        // Every responseListener hears every delete result, together with the result's data id.
        for (ResponseCallback listener : responseListeners) {
            if (result.isSuccessful()) {
                listener.onResponse(result.getData(), result.getDataId());
            } else {
                listener.onFailure(result.getException(), result.getDataId());
            }
        }
    }

    private void postDeleteResult(boolean wasRead, DataWrapper<BaseResponse> result) {
        dispatcher.getMainThreadExecutor().execute(() -> handleDeleteResult(result, wasRead));
    }

    private void requestDelete(String notificationId, boolean wasRead) {
        GridRepository provider = GridRepository.getInstance();
        provider.deleteNotification(notificationId, result -> postDeleteResult(wasRead, result));
    }

    private void handleReadResult(DataWrapper<BaseResponse> result) {
        // Each successful read result lowers the unread count by one.
        if (result.isSuccessful()) {
            decrementCount();
        }
        for (ResponseStringCallback listener : messageListeners) {
            if (result.isSuccessful()) {
                listener.onSuccessResponse(result.getData(), result.getDataId());
            } else {
                listener.onErrorResponse(result.getException(), result.getDataId());
            }
        }
    }

    private void postReadResult(DataWrapper<BaseResponse> result) {
        dispatcher.getMainThreadExecutor().execute(() -> handleReadResult(result));
    }

    private void requestMarkRead(String notificationId) {
        GridRepository provider = GridRepository.getInstance();
        provider.readNotification(notificationId, this::postReadResult);
    }

    /**
     * The Throwable is not included; only a fixed message is logged.
     */
    private static void logChatCountError(Throwable error) {
        Logger.tag("NotificationsManager").error("getChatMessagesCount() unable to get new chat messages count");
    }

    private void onChatCountReceived(NewMessagesCount count) {
        chatCount.set(count.getCount());
        notifyBadgeListeners();
    }

    private void notifyCountListeners(boolean isHeartbeat) {
        for (RefreshListener listener : countListeners) {
            // isHeartbeat is true only for counts raised by a push in onNotificationReceived;
            // fetches and decrements pass false.
            listener.onRefresh((int) notificationCount.get(), isHeartbeat);
        }
    }

    private void notifyBadgeListeners() {
        for (BadgeListener listener : badgeListeners) {
            listener.onBadgeCountChanged((int) chatCount.get());
        }
    }

    private void decrementCount() {
        notificationCount.decrementAndGet();
        notifyCountListeners(false);
    }

    public static NotificationManager getInstance() {
        if (instance == null) {
            synchronized (lock) {
                if (instance == null) {
                    instance = new NotificationManager();
                }
            }
        }
        return instance;
    }

    /**
     * Only the network request is offloaded here; the repository's answer is re-posted to the main
     * thread by postNotifications.
     */
    private void loadNotifications(final boolean notify) {
        dispatcher.getNetworkExecutor().execute(() -> requestNotifications(notify));
    }

    /**
     * Deletes the notification on the server, on the network executor. Results reach
     * responseListeners on the main thread.
     */
    public void deleteNotification(final String notificationId, boolean wasRead) {
        dispatcher.getNetworkExecutor().execute(() -> requestDelete(notificationId, wasRead));
    }

    /**
     * Marks the notification read on the server. Results reach messageListeners on the main thread.
     */
    public void markNotificationRead(final String notificationId) {
        dispatcher.getNetworkExecutor().execute(() -> requestMarkRead(notificationId));
    }

    /**
     * Subscribes on the computation scheduler and observes on the main thread, so
     * onChatCountReceived and the badge listeners run there; the returned subscription is not
     * kept.
     */
    @SuppressLint("CheckResult")
    public void observeChatCount() {
        GridRepository provider = GridRepository.getInstance();
        provider.getNewMessagesCount()
                .subscribeOn(Schedulers.computation())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::onChatCountReceived, NotificationManager::logChatCountError);
    }

    public void refresh() {
        loadNotifications(true);
    }

    public int getNotificationCount() {
        return (int) notificationCount.get();
    }

    public int getChatCount() {
        return (int) chatCount.get();
    }

    /**
     * Converts the push into a Conversation and calls the conversation listeners right away on the
     * calling thread, with no main-thread hop and no count change.
     */
    public void notifyNewMessage(RemoteMessage remoteMessage, long fetchTime) {
        GridConverter converter = new GridConverter();
        Conversation conversation = converter.toConversation(remoteMessage, fetchTime);
        for (ConversationCallback listener : conversationListeners) {
            listener.onConversationLoaded(conversation);
        }
    }


    public void updateConversationListener(int event, ConversationCallback listener) {
        // Event values other than 1 and 2 are ignored; the same rule holds for the other update
        // methods.
        switch (event) {
            case 2:
                conversationListeners.remove(listener);
                break;

            case 1:
                conversationListeners.add(listener);
                break;
        }
    }

    public void updateResponseListener(int event, ResponseCallback listener) {
        switch (event) {
            case 2:
                responseListeners.remove(listener);
                break;

            case 1:
                responseListeners.add(listener);
                break;
        }
    }
    public void updateMessageListener(int event, ResponseStringCallback listener) {
        switch (event) {
            case 2:
                messageListeners.remove(listener);
                break;

            case 1:
                messageListeners.add(listener);
                break;
        }
    }
    /**
     * Registers or unregisters a notification list listener.
     * @param event 1 to register the listener, 2 to unregister it.
     * @param listener The [NotificationListCallback] to register or unregister.
     */
    public void updateNotificationListener(int event, NotificationListCallback listener) {
        switch (event) {
            case 2:
                notificationListeners.remove(listener);
                break;

            case 1:
                notificationListeners.add(listener);
                break;
        }
    }

    /**
     * Registers or unregisters a badge listener; a registered listener gets the current count at once.
     * @param type 1 to register the listener, 2 to unregister it.
     * @param listener The [BadgeListener] to register or unregister.
     */
    @SuppressWarnings("ResultOfMethodCallIgnored")
    public void updateBadgeListener(int type, BadgeListener listener) {
        switch (type) {
            case 2:
                badgeListeners.remove(listener);
                break;

            case 1:
                badgeListeners.add(listener);
                // Registering a listener already in the set still sends it the current count
                // again.
                listener.onBadgeCountChanged((int) chatCount.get());
                break;
        }
    }

    /**
     * Registers or unregisters a count listener; a registered listener gets the current count at once.
     * @param event 1 to register the listener, 2 to unregister it.
     * @param listener The [RefreshListener] to register or unregister.
     */
    @SuppressWarnings("ResultOfMethodCallIgnored")
    public void updateCountListener(int event, RefreshListener listener) {
        switch (event) {
            case 2:
                countListeners.remove(listener);
                break;

            case 1:
                countListeners.add(listener);
                listener.onRefresh((int) notificationCount.get(), false);
                break;
        }
    }

    /**
     * When there is a new message from the remote, the chat count is updated locally, without
     * calling the remote, and the badge listeners are notified.
     * @param timestamp Not used.
     */
    public void incrementChatCount(long timestamp) {
        chatCount.incrementAndGet();
        notifyBadgeListeners();
    }

    /**
     * When there's a new remote notification, it is added to the total count only if it is newer
     * than the last fetch of the notifications from the remote.
     * @param timestamp Time of the push notification.
     */
    public void onNotificationReceived(long timestamp) {
        // timestamp is compared straight with lastFetchTime, so it must be epoch milliseconds;
        // with lastFetchTime 1000, a push at 900 is already in the fetched list and ignored, while
        // one at 1200 raises the count and notifies with isHeartbeat true.
        if (timestamp > lastFetchTime) {
            notificationCount.incrementAndGet();
            notifyCountListeners(true);
        }
    }

    /**
     * Takes the chat messages' tray notification away once the conversations are on screen.
     */
    public void clearNotifications() {
        androidx.core.app.NotificationManagerCompat.from(pt.fenbevio.grid.App.getAppContext())
                .cancel(notifications.RemoteMessageHandler.CHAT_NOTIFICATION_ID);
    }



    }
