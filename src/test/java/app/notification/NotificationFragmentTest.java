/*
 * Robolectric tests of the notifications screen: unread titles in bold, automatic read marking
 * after items stay visible, swipe-to-delete with undo, and VisibilityScrollListener's reports as
 * the visible range changes. setUp opens the screen from the toolbar action and waits for the 3
 * seeded notifications. swipe calls the fragment's swipe handler directly, and layout idles the
 * main looper before a measure and layout pass so view holders exist. Server state is read back
 * through SeedMember.query.
 */
package app.notification;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Typeface;
import android.os.Looper;
import android.widget.TextView;

import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import app.manager.NotificationManager;
import pt.fenbevio.cdup.R;
import pt.fenbevio.grid.SeedMember;
import pt.fenbevio.grid.TestSupport;
import pt.fenbevio.grid.ui.MainActivity;

@RunWith(RobolectricTestRunner.class)
public class NotificationFragmentTest {
    private ActivityController<MainActivity> controller;
    private RecyclerView list;
    private NotificationFragment fragment;

    @Before
    public void setUp() {
        TestSupport.server();
        SeedMember.login("aluno@example.pt", "1234");
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        // the toolbar's notifications action
        shadowOf(controller.get()).clickMenuItem(R.id.action_notifications);
        TestSupport.await(() -> controller.get().findViewById(R.id.notifications_list) != null);
        fragment = (NotificationFragment) controller.get().getSupportFragmentManager().findFragmentByTag("NotificationFragment");
        list = controller.get().findViewById(R.id.notifications_list);
        // The seed holds three notifications for this member.
        TestSupport.await(() -> list.getAdapter().getItemCount() == 3);
    }

    @After
    public void tearDown() {
        controller.pause().stop().destroy();
    }

    @Test
    public void listShowsTheServersNotificationsWithTheUnreadOnesBold() {
        layout();
        // seed order: 1 read, 2 and 3 unread
        assertEquals(Typeface.NORMAL, titleStyle(0));
        assertEquals(Typeface.BOLD, titleStyle(1));
        assertEquals(Typeface.BOLD, titleStyle(2));
    }

    @Test
    public void unreadItemsVisibleFiveSecondsAreMarkedReadOnTheServerAndTheCountDrops() throws Exception {
        TestSupport.await(() -> NotificationManager.getInstance().getNotificationCount() == 2);
        layout();
        // Six seconds of looper time pass, more than the five an unread item must stay visible.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(6));
        TestSupport.await(() -> NotificationManager.getInstance().getNotificationCount() == 0);
        // The server's JSON is searched as text, so any notification still unread fails the check.
        assertFalse(serverNotifications().toString().contains("\"read\":false"));
    }

    @Test
    public void swipedNotificationsAreDeletedOnTheServerEvenWhenASecondSwipeFollowsAndUndoKeepsOne() throws Exception {
        layout();
        // Each swipe removes the top row, so the same position 0 deletes ids 1, 2 and 3 in turn.
        swipe(0);
        swipe(0);
        swipe(0);
        // undo the last one: it comes back and stays on the server
        controller.get().findViewById(com.google.android.material.R.id.snackbar_action).performClick();
        // Four seconds pass after the undo, and only id 3, the last one swiped, remains on the
        // server.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
        assertEquals(1, list.getAdapter().getItemCount());
        TestSupport.await(() -> serverIds().equals(List.of("3")));
    }

    @Test
    public void anItemBroughtBackByUndoIsStillMarkedReadAndTheCountStaysTheServers() throws Exception {
        layout();
        // Position 1 is id 2, which is unread. Undo brings it back so it can still be marked read
        // once visible.
        swipe(1);
        controller.get().findViewById(com.google.android.material.R.id.snackbar_action).performClick();
        layout();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(6));
        TestSupport.await(() -> NotificationManager.getInstance().getNotificationCount() == 0);
        assertFalse(serverNotifications().toString().contains("\"read\":false"));

        // all are read now: another undo marks nothing again, and a delete takes nothing off the count
        swipe(1);
        controller.get().findViewById(com.google.android.material.R.id.snackbar_action).performClick();
        layout();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(6));
        swipe(1);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
        // The last swipe deletes one of the three, leaving 2 on the server.
        TestSupport.await(() -> serverIds().size() == 2);
        shadowOf(Looper.getMainLooper()).idle();
        // The deleted notification was already read, so the count stays at 0.
        assertEquals(0, NotificationManager.getInstance().getNotificationCount());
    }

    @Test
    public void aFastScrollReportsEveryPositionItPassedHiddenOrVisible() {
        // The anonymous layout manager reports the visible range from this array, so the test
        // moves it between calls.
        int[] range = {0, 1};
        List<String> seen = new ArrayList<>();
        VisibilityScrollListener scroll = new VisibilityScrollListener(new LinearLayoutManager(controller.get()) {
            @Override public int findFirstVisibleItemPosition() { return range[0]; }
            @Override public int findLastVisibleItemPosition() { return range[1]; }
        }, new VisibilityScrollListener.VisibilityListener() {
            @Override public void onItemVisible(int position) { seen.add("+" + position); }
            @Override public void onItemHidden(int position) { seen.add("-" + position); }
        });
        scroll.onScrolled(list, 0, 0);
        range[0] = 3; range[1] = 5;
        scroll.onScrolled(list, 0, 0);
        range[0] = 0; range[1] = 2;
        scroll.onScrolled(list, 0, 0);
        // Range 0 to 1 reports +0 and +1. Moving to 3 to 5 hides 0 and 1, then shows 3, 4 and 5.
        // Moving back to 0 to 2 shows 0, 1 and 2, then hides 5, 4 and 3 in descending order.
        assertEquals(List.of("+0", "+1", "-0", "-1", "+3", "+4", "+5", "+0", "+1", "+2", "-5", "-4", "-3"), seen);
    }

    private void swipe(int position) {
        RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(position);
        // The swipe handler is called directly with LEFT instead of simulating a drag.
        fragment.onItemSwiped(holder, ItemTouchHelper.LEFT, position);
        layout();
    }

    private void layout() {
        shadowOf(Looper.getMainLooper()).idle();
        list.measure(0, 0);
        list.layout(0, 0, 1080, 1920);
    }

    private int titleStyle(int position) {
        TextView title = list.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.notification_title);
        // A view with no typeface set uses the default one, which counts as NORMAL here.
        return title.getTypeface() == null ? Typeface.NORMAL : title.getTypeface().getStyle();
    }

    private JsonArray serverNotifications() throws Exception {
        return SeedMember.query("m=getnotification").getAsJsonArray("notifications");
    }

    private List<String> serverIds() {
        List<String> ids = new ArrayList<>();
        try {
            for (JsonElement n : serverNotifications()) {
                ids.add(n.getAsJsonObject().get("id").getAsString());
            }
        } catch (Exception e) {
            // The checked exception is rethrown as an AssertionError so this method can be used
            // inside an await lambda.
            throw new AssertionError(e);
        }
        return ids;
    }
}
