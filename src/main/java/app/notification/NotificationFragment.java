/*
 * Shows the notification list and keeps it in step with the server through NotificationManager
 * callbacks. When VisibilityScrollListener reports a row as visible, the fragment schedules a
 * delayed mark-as-read. That task is cancelled if the row leaves the screen, is swiped away, or
 * the server answers for it, and on success the local copy is flagged read. A left swipe removes
 * the row at once and offers undo in a snackbar. The server delete is sent only when the snackbar
 * closes without undo, and the removed item and its index are kept by id until the server answers,
 * so a failure can put the row back.
 */
package app.notification;

import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.snackbar.Snackbar;

import java.util.HashMap;
import java.util.List;

import api.ApiError;
import base.BaseFragment;
import app.callback.NotificationListCallback;
import app.callback.ResponseCallback;
import app.callback.ResponseStringCallback;
import app.manager.NotificationManager;
import app.logging.Logger;
import app.util.CollectionUtil;
import pt.fenbevio.cdup.R;
import pt.fenbevio.grid.data.model.BaseResponse;
import pt.fenbevio.grid.data.model.Notification;

public class NotificationFragment extends BaseFragment
        implements NotificationListCallback, ResponseStringCallback, ResponseCallback,
        RefreshListener, VisibilityScrollListener.VisibilityListener, SwipeCallback.SwipeListener {

    /**
     * Pending mark-as-read tasks, keyed by notification id. An entry stays after its task runs
     * until a cancel removes it, so a row that is seen again in that time is not scheduled again.
     */
    private HashMap<String, Runnable> pendingMarkAsRead = new HashMap<>();
    private Handler handler = new Handler();
    /**
     * Extra delay added to each new schedule; it grows by 20 ms with every call.
     */
    private long nextDelayMillis = 0;
    private VisibilityScrollListener scrollListener;

    // Swipe
    private HashMap<String, Notification> removedNotifications = new HashMap<>();
    /**
     * Swiped notifications and their former indexes, both keyed by id. They are kept until undo,
     * server success or server failure forgets them.
     */
    private HashMap<String, Integer> removedPositions = new HashMap<>();

    private NotificationAdapter adapter;

    public static NotificationFragment newInstance() {
        return new NotificationFragment();
    }

    /**
     * Called on destroy, so that no queued markAsRead runs after the fragment is gone.
     */
    private void cancelAllDelayedMarkAsRead(){
        Logger.tag("NotificationFragment").debug("cancelAllDelayedMarkAsRead() called");
        for (Runnable runnable : pendingMarkAsRead.values()) {
            handler.removeCallbacks(runnable);
        }
        pendingMarkAsRead.clear();
    }

    /**
     * Does nothing for an empty id or an id with no pending task, so every hide and response path
     * can call it unconditionally.
     */
    private void cancelDelayedMarkAsRead(String notificationId){
        if (TextUtils.isEmpty(notificationId) || !pendingMarkAsRead.containsKey(notificationId)) {
            return;
        }
        Logger.tag("NotificationFragment").debug("cancelDelayedMarkAsRead() called with: " + "id = [" + notificationId + "]");
        Runnable runnable = pendingMarkAsRead.get(notificationId);
        handler.removeCallbacks(runnable);
        pendingMarkAsRead.remove(notificationId);
    }

    /**
     * Empty ids come from out-of-range positions, and an id that is already pending keeps its
     * first timer. For three rows that appear together, the tasks run after 5020, 5040 and 5060
     * ms, so they fire one after another rather than at the same moment.
     */
    private void scheduleMarkAsRead(String notificationId){
        if (TextUtils.isEmpty(notificationId) || pendingMarkAsRead.containsKey(notificationId)) {
            return;
        }

        // Each scheduled update is delayed 20 ms more than the previous one
        nextDelayMillis += 20;
        // Create a new runnable with the updated ID
        Runnable runnable = () -> markAsRead(notificationId);

        // Save the runnable in the hashmap
        pendingMarkAsRead.put(notificationId, runnable);

        // The read status will be updated only if the notification stays visible
        // for at least 5 seconds
        handler.postDelayed(runnable, 5000 + nextDelayMillis);
    }

    /**
     * Static, so the posted lambda captures only the id string and not the fragment.
     */
    private static void markAsRead(String notificationId) {
        Logger.tag("NotificationFragment").debug("delayedMarkAsRead() update read status " + "id = [" + notificationId + "]");
        NotificationManager.getInstance().markNotificationRead(notificationId);
    }

    /**
     * Puts the row back at its old index, then resets visibility tracking, because every later
     * position has shifted by one. The snackbar closes through its action, so no server delete
     * follows.
     */
    private void undoDelete(final Notification notification, final int position, String notificationId, View view) {
        adapter.insertAt(notification, position);
        scrollListener.reset();

        // Forgets removed notifications
        forgetRemoved(notificationId);
        // Uses 3 when the list is still empty and 5 otherwise; the same choice is made after every
        // insert or removal.
        setListState(adapter.getItemCount() == 0 ? 3 : 5);
    }

    private void forgetRemoved(String notificationId) {
        removedNotifications.remove(notificationId);
        removedPositions.remove(notificationId);
    }

    @Override
    public void onItemVisible(int index) {
        Logger.tag("NotificationFragment").debug("itemIsNowVisible() called with: " + "position = [" + index + "]");
        // An out-of-range position or a null slot gives an empty id. That skips the read check,
        // and scheduleMarkAsRead then returns early.
        String notificationId = adapter.getIdOrEmpty(index);
        // A notification that is already read is not marked again, so the unread count stays right.
        if (!notificationId.isEmpty() && adapter.getItem(index).isRead()) return;

        scheduleMarkAsRead(notificationId);
    }

    @Override
    public void onItemHidden(int index) {
        Logger.tag("NotificationFragment").debug("itemIsNowHidden() called with: " + "position = [" + index + "]");
        // getIdAt gives "" past the end of the list, and cancelDelayedMarkAsRead ignores that.
        String notificationId = adapter.getIdAt(index);

        cancelDelayedMarkAsRead(notificationId);
    }

    @Override
    public void onSuccessResponse(BaseResponse response, String tag) {
        // The tag is used as the notification id, and every row with that id is flagged, not only
        // the first one.
        cancelDelayedMarkAsRead(tag);
        // The list's own copy is read now: no later reset schedules it again, and its row redraws.
        for (int i = 0; i < adapter.getItemCount(); i++) {
            if (adapter.getIdAt(i).equals(tag)) {
                adapter.getItem(i).setRead(true);
                adapter.notifyItemChanged(i);
            }
        }
    }

    @Override
    public void onResponse(BaseResponse response, String tag) {
        // Removed notification has been dismissed successfully from server
        // Forgets removed notifications
        forgetRemoved(tag);
    }

    @Override
    public void onFailure(ApiError error, String tag) {
        // The stored notification goes back at its recorded index, and the list state is chosen
        // from the count after that reinsertion.
        showMessage(getView(), getString(R.string.notification_error_dismiss));

        // Restore the notification
        adapter.insertAt(removedNotifications.get(tag), removedPositions.get(tag));
        setListState(adapter.getItemCount() == 0 ? 3 : 5);

        // Forgets removed notifications
        forgetRemoved(tag);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Created here rather than in onCreateView, so the items survive when the view is
        // destroyed and built again.
        adapter = new NotificationAdapter();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_notification, container, false);
        final RecyclerView notificationListView = setupRecyclerView(view, R.id.notifications_list, adapter);
        // setupRecyclerView must give the list a LinearLayoutManager: this cast and
        // VisibilityScrollListener both depend on its visible-position queries.
        final LinearLayoutManager linearLayoutManager = (LinearLayoutManager) notificationListView.getLayoutManager();

        // Visibility Listener
        scrollListener = new VisibilityScrollListener(linearLayoutManager, this);
        // A new listener is made for each view, and reset and detach act on this latest one.
        notificationListView.addOnScrollListener(scrollListener);

        notificationListView.addItemDecoration(new DividerItemDecoration(getContext(), DividerItemDecoration.VERTICAL));

        setupRefresh(notificationListView);

        // Swipe-able recycler view actions
        int swipeDirs = ItemTouchHelper.LEFT;
        // A drag direction of 0 means rows cannot be dragged; only left swipes are handled.
        SwipeCallback swipeCallback = new SwipeCallback(0, swipeDirs, this);
        ItemTouchHelper itemTouchHelper = new ItemTouchHelper(swipeCallback);
        itemTouchHelper.attachToRecyclerView(notificationListView);

        return view;
    }

    @Override
    public void onDestroy() {
        // The listeners are removed while the fragment is being torn down.
        NotificationManager.getInstance().updateCountListener(2, this);
        // Repeats with 2 the listener calls that onResume made with 1. It then detaches the scroll
        // listener so a reset posted earlier cannot call back, and cancels every pending read
        // before clearing the removed maps.
        NotificationManager.getInstance().updateNotificationListener(2, this);
        NotificationManager.getInstance().updateResponseListener(2, this);
        NotificationManager.getInstance().updateMessageListener(2, this);

        this.scrollListener.detach();

        cancelAllDelayedMarkAsRead();
        // Forgets removed notifications
        removedNotifications.clear();
        removedPositions.clear();
        super.onDestroy();
    }

    @Override
    public void onError(ApiError error) {
        // Network errors show state 2, and all other errors show state 4.
        setListState(error.isNetworkError() ? 2 : 4);
    }

    @Override
    public void onSuccess(List<Notification> notifications) {
        // The state is chosen from the incoming list before the adapter receives it. reset comes
        // after setItems, so the new rows are reported as visible once layout is done.
        setListState(CollectionUtil.isListEmpty(notifications) ? 3 : 5);
        adapter.setItems(notifications);
        scrollListener.reset();
    }

    @Override
    public void onRefresh(int offset, boolean mustFetchAgain) {
        // Only a forced refresh fetches again; the offset is not used here.
        if (mustFetchAgain) {
            NotificationManager.getInstance().refresh();
        }
    }

    @Override
    public void onResume() {
        super.onResume();

        // Set toolbar title
        setToolbarTitle(R.string.title_notifications);

        // Hide back arrow
        hideBackArrow();

        // Registers all four listeners every time the fragment resumes, and onDestroy makes the
        // matching calls with 2.
        NotificationManager.getInstance().updateCountListener(1, this);
        NotificationManager.getInstance().updateNotificationListener(1, this);
        NotificationManager.getInstance().updateResponseListener(1, this);
        NotificationManager.getInstance().updateMessageListener(1, this);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Registers for the list and asks for data as soon as the view exists, before onResume
        // runs.
        NotificationManager.getInstance().updateNotificationListener(1, this);
        NotificationManager.getInstance().refresh();
    }

    @Override
    public void onItemSwiped(RecyclerView.ViewHolder viewHolder, int direction, int position) {
        // The adapter position is read from the holder at swipe time; the position argument is
        // passed in too, but it is not used.
        if (viewHolder instanceof NotificationAdapter.NotificationViewHolder) {
            // get the swiped notification
            final Notification deletedNotification = adapter.getItem(viewHolder.getAdapterPosition());
            // position of the removed item for undo purpose
            final int deletedIndex = viewHolder.getAdapterPosition();
            final String deletedId = deletedNotification.getId();

            // The pending read is cancelled first, so a row swiped within five seconds of
            // appearing is not marked read.
            cancelDelayedMarkAsRead(deletedId);
            // remove the item from recycler view
            adapter.removeAt(deletedIndex);
            setListState(adapter.getItemCount() == 0 ? 3 : 5);
            // Every position after the removed row shifts down, so visibility is reported again
            // from scratch.
            scrollListener.reset();

            // Keep removed notifications
            removedNotifications.put(deletedId, deletedNotification);
            // Kept until onResponse or onFailure arrives for this id, or until undo.
            removedPositions.put(deletedId, deletedIndex);

            // Showing snack bar
            final Snackbar deleteSnackbar = Snackbar.make(getView(), getString(R.string.notification_deleted), Snackbar.LENGTH_LONG);
            // Undo reinserts the same object at the same index, and that closes the snackbar with
            // DISMISS_EVENT_ACTION, so no delete is sent.
            deleteSnackbar.setAction(getString(R.string.notification_undo_delete),
                    view -> undoDelete(deletedNotification, deletedIndex, deletedId, view));
            deleteSnackbar.addCallback(new Snackbar.Callback() {
                @Override
                public void onDismissed(Snackbar sb, int event) {
                    super.onDismissed(sb, event);

                    // Every dismissal but the undo action commits the delete, a replacing snackbar
                    // included.
                    if (event != DISMISS_EVENT_ACTION) {
                        // Delete the notification on the server once the snack bar goes without an undo
                        NotificationManager.getInstance().deleteNotification(deletedNotification.getId(), deletedNotification.isRead());
                    }

                    // Remove the snack bar callback
                    deleteSnackbar.removeCallback(this);
                }
            });
            deleteSnackbar.setActionTextColor(Color.YELLOW);
            deleteSnackbar.show();
        }
    }

    @Override
    public void onErrorResponse(ApiError error, String tag) {
        // A failed response for an id drops its pending task, so the row can be scheduled again
        // the next time it appears.
        cancelDelayedMarkAsRead(tag);
    }
}
