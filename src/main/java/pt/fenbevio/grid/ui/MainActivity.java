/*
 * Runs the main screen: a bottom navigation bar, built from the grid config, swaps fragments into
 * the container, and the action bar carries notification, message and WhatsApp actions with count
 * badges. Launch intents are routed through handleIntent from both onCreate and onNewIntent. Chat
 * extras are parked in the pending fields until openConversations reads and clears them. Badge
 * counts arrive through NotificationManager callbacks, which are registered in onResume and
 * released in onPause, and are applied on the UI thread. When no fragment back stack is left, back
 * needs two presses to exit.
 */
package pt.fenbevio.grid.ui;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.FrameLayout;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.android.material.bottomnavigation.LabelVisibilityMode;
import com.google.android.material.navigation.NavigationBarView;

import anim.Badge;
import anim.BadgeView;

import app.accesslog.AccessLogFragment;
import app.badge.BadgeListener;
import app.activities.ActivitiesFragment;
import app.chat.ui.ConversationsListFragment;
import app.host.ToolbarHost;
import app.logging.Logger;
import app.manager.ConfigManager;
import app.manager.NotificationManager;
import app.menu.MoreOptionsFragment;
import app.navigation.NavigationMenuBuilder;
import app.notification.NotificationFragment;
import app.notification.RefreshListener;
import app.profile.ProfileSimpleFragment;
import app.training2.TrainingFragment;
import app.ui.SchoolCalendarFragment;
import app.util.BundleUtil;
import app.util.HtmlUtil;
import app.util.ImageUrls;
import app.webview.BaseActivity;
import base.BaseFragment;
import app.webview.WebViewFragment;

import pt.fenbevio.cdup.R;
import pt.fenbevio.grid.data.model.config.GridConfig;

public class MainActivity extends BaseActivity implements BaseFragment.Callback, ToolbarHost, RefreshListener, BadgeListener {
    // For "Press BACK again to exit"
    private boolean backPressedOnce = false;

    private BottomNavigationView bottomNav;

    /**
     * Id of the last bottom-bar item chosen; -1 until the user picks one, and setupBottomNav falls
     * back to the first menu item whenever this id is not in the menu.
     */
    private int selectedMenuId = -1;

    /**
     * Held only until openConversations passes them to the conversation list; it then resets both
     * to null so later opens show the plain list.
     */
    private String pendingThreadId;
    private String pendingSenderId;
    /**
     * Created in onPrepareOptionsMenu and null before that or when the target view is missing, so
     * the update methods silently drop counts in those cases.
     */
    private Badge messageBadge;
    private Badge notificationBadge;

    @Override
    public void onRefresh(int count, boolean isHeartbeat) {
        // The count is applied through runOnUiThread because the badge is a view; isHeartbeat is
        // not used.
        runOnUiThread(() -> {
            updateNotificationBadge(count);
        });
    }

    private Toolbar setupToolbar() {
        Toolbar toolbar = findViewById(R.id.toolbar);

        if (toolbar != null) {
            setSupportActionBar(toolbar);
        }

        return toolbar;
    }

    /**
     * Stores the item id before the switch, so even an unhandled id is remembered; such an id
     * returns false and the bar does not mark it selected. Cases 3, 11 and 9 all open
     * TrainingFragment, with modes 1, 3 and 2 and the matching config label.
     */
    private final NavigationBarView.OnItemSelectedListener navListener = item -> {
        GridConfig mainConfig = ConfigManager.getInstance().getGridConfig();

        selectedMenuId = item.getItemId();

        switch (item.getItemId()) {
            case 1:
                replaceFragment(WebViewFragment.newInstanceWithTitleRes(ImageUrls.buildApiUrl("dashboard"), R.string.app_name, true, true), R.id.container, "dashboard");
                return true;
            case 2:
                openConversations();
                return true;
            case 3:
                replaceFragment(TrainingFragment.newInstance(1, mainConfig.getTraining().getLabel()), R.id.container, "TrainingFragment");
                return true;
            case 4:
                replaceFragment(ActivitiesFragment.newInstance(), R.id.container, "ActivitiesFragment");
                return true;
            case 5:
                replaceFragment(ProfileSimpleFragment.newInstance(), R.id.container, "ProfileSimpleFragment");
                return true;
            case 10:
                replaceFragment(WebViewFragment.newInstanceWithTitleRes(ImageUrls.buildApiUrl("webview"), R.string.app_name, true, true), R.id.container, "webview");
                return true;
            case 8:
                replaceFragment(MoreOptionsFragment.newInstance(), R.id.container, "MoreOptionsFragment");
                return true;
            case 6:
                replaceFragment(SchoolCalendarFragment.newInstance(), R.id.container, "SchoolCalendarFragment");
                return true;
            case 11:
                replaceFragment(TrainingFragment.newInstance(3, mainConfig.getSocials().getLabel()), R.id.container, "social");
                return true;
            case 9:
                replaceFragment(TrainingFragment.newInstance(2, mainConfig.getBookings().getLabel()), R.id.container, "booking");
                return true;
            case 7:
                replaceFragment(AccessLogFragment.newInstance(true), R.id.container, "AccessLogFragment");
                return true;
        }

        return false;
    };

    /**
     * Posted with a 5000 ms delay by onBackPressed, so the "press again" window closes on its own.
     */
    private void resetBackPressed() {
        backPressedOnce = false;
    }

    private void updateMessageBadge(int count) {
        if (messageBadge != null) {
            // Negative counts are clamped, so -3 shows as 0.
            messageBadge.setBadgeNumber(Math.max(count, 0));
        }
    }

    private void updateNotificationBadge(int count) {
        if (notificationBadge != null) {
            notificationBadge.setBadgeNumber(Math.max(count, 0));
        }
    }

    /**
     * The notification and message items use custom action views, whose clicks are wired by hand
     * and forwarded here so they share the onOptionsItemSelected handling.
     */
    private void onNotificationClick(MenuItem item, View v) {
        onOptionsItemSelected(item);
    }

    private void onMessageClick(MenuItem item, View v) {
        onOptionsItemSelected(item);
    }

    /**
     * NEW_TASK with CLEAR_TASK removes the existing task, so a fresh instance is created and
     * onCreate's handleIntent reads thread_id.
     */
    public static Intent chatIntent(Context context, String threadId) {
        Intent intent = new Intent(context, MainActivity.class);
        intent.setAction("chat_message");
        intent.putExtra("thread_id", threadId);

        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);

        return intent;
    }

    public static Intent createIntent(Context context) {
        return new Intent(context, MainActivity.class);
    }

    private void openConversations() {
        replaceFragment(ConversationsListFragment.newInstance(pendingThreadId, pendingSenderId), R.id.container, "ConversationsListFrag");
        pendingThreadId = null;
        pendingSenderId = null;
    }

    /**
     * Adds the list on top of the current content rather than replacing it, unlike the bottom-bar
     * fragments.
     */
    private void openNotifications() {
        addFragment(NotificationFragment.newInstance(), R.id.container, "NotificationFragment", true);
    }

    /**
     * Builds a WhatsApp send link for the configured number and limits the intent to that package.
     * If the app is not installed, startActivity throws; any failure here is logged and shown as
     * an error message instead of crashing.
     */
    private void openWhatsapp() {
        try {
            String number = ConfigManager.getInstance().getGridConfig().getWhatsappNumber();
            Intent intent = new Intent(Intent.ACTION_VIEW);

            String uri = "https://api.whatsapp.com/send?phone=" + number;

            intent.setPackage("com.whatsapp");
            intent.setData(Uri.parse(uri));
            startActivity(intent);
        } catch (Exception ex) {
            Logger.tag("MainActivity").error(ex, "openWhatsapp error: ");

            showColoredMessage(findViewById(R.id.container), getString(R.string.whatsapp_error), R.color.error_Color);
        }
    }

    /**
     * Clears and rebuilds the bottom menu; a missing config is replaced by a default GridConfig,
     * so the builder always gets an object.
     */
    private void populateMenu() {
        Menu menu = bottomNav.getMenu();
        menu.clear();

        GridConfig mainConfig = ConfigManager.getInstance().getGridConfig();
        if (mainConfig == null) {
            mainConfig = new GridConfig();
        }

        NavigationMenuBuilder.populate(menu, mainConfig);

        bottomNav.invalidate();
    }

    private void setupBottomNav(BottomNavigationView nav) {
        nav.setOnItemSelectedListener(navListener);
        nav.setLabelVisibilityMode(LabelVisibilityMode.LABEL_VISIBILITY_LABELED);
        nav.setElevation(12);

        // Setting the selected id runs navListener, which loads that tab's fragment. For example,
        // on first launch selectedMenuId is -1, findItem(-1) is null, and the first item is
        // selected. Nothing is selected when the menu has no visible items.
        if (nav.getMenu().hasVisibleItems()) {
            // Restore the last selected item, or fall back to the first one
            int itemId = selectedMenuId;
            if (nav.getMenu().findItem(selectedMenuId) == null) {
                itemId = nav.getMenu().getItem(0).getItemId();
            }
            nav.setSelectedItemId(itemId);
        }
    }

    /**
     * Returns null when the target view is missing; callers and the update methods treat a null
     * badge as absent.
     */
    private Badge createBadge(View view, int number) {
        if (view == null) {
            return null;
        }

        return new BadgeView(this)
                .setBadgeNumber(number)
                .setGravityOffset(-2, -2, true)
                .bindTarget(view);
    }

    private void handleIntent(Intent intent) {
        Logger.tag("MainActivity").debug("handleIntent() called with: intent = [" + intent + "]");

        // A missing action becomes "", which falls to the default branch and is only logged.
        String type = (intent.getAction() != null) ? intent.getAction() : "";

        switch (type) {
            case "chat_message": {
                // thread_id takes priority, and sender_user_id is read only when no thread id was
                // given. If both are empty, nothing opens and the intent is kept.
                String threadId = BundleUtil.getStringFromIntent(intent, "thread_id", "");
                String senderId = "";
                if (TextUtils.isEmpty(threadId)) {
                    senderId = BundleUtil.getStringFromIntent(intent, "sender_user_id", "");
                }

                if (!TextUtils.isEmpty(threadId) || !TextUtils.isEmpty(senderId)) {
                    // Replacing the stored intent means a later recreation, which reads getIntent
                    // in onCreate, does not open the conversation again.
                    setIntent(new Intent());
                    pendingThreadId = threadId;
                    pendingSenderId = senderId;
                    openConversations();
                }
                break;
            }
            case "notification": {
                // Cleared like the chat extras, so a recreation doesn't open it again.
                setIntent(new Intent());
                openNotifications();
                break;
            }
            default: {
                Logger.tag("MainActivity").warn("handleIntent() unknown type = [" + intent + "]");
                break;
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        Logger.tag("MainActivity").debug("onCreate() called with: savedInstanceState = [" + savedInstanceState + "]");
        super.onCreate(savedInstanceState);

        // The layout must be set before the toolbar and navigation views are looked up.
        setContentView(R.layout.activity_main);

        toolbar = setupToolbar();

        bottomNav = findViewById(R.id.navigation);

        // The menu is filled before setupBottomNav so its selection fallback finds items.
        // handleIntent runs last, so a chat or notification target opens after the initial tab
        // fragment is loaded.
        populateMenu();
        setupBottomNav(bottomNav);

        handleIntent(getIntent());
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Cleared first so re-creating the menu does not stack duplicate items.
        menu.clear();

        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.main_menu, menu);

        return true;
    }

    @Override
    protected void onNewIntent(Intent intent) {
        Logger.tag("MainActivity").debug("onNewIntent() called with: intent = [" + intent + "]");
        super.onNewIntent(intent);
        // Handles intents delivered to an already running instance; the intent is passed in
        // directly, not stored with setIntent.
        handleIntent(intent);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        switch (id) {
            case android.R.id.home: {
                // The up arrow calls the parent back handling directly, skipping the double-press
                // check.
                super.onBackPressed();
                return true;
            }
            case R.id.action_notifications: {
                openNotifications();
                return true;
            }
            case R.id.action_msg: {
                openConversations();
                return true;
            }
            case R.id.action_whatsapp: {
                openWhatsapp();
                return true;
            }
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        MenuItem notificationMenuItem = menu.findItem(R.id.action_notifications);
        FrameLayout notificationActionView = (FrameLayout) notificationMenuItem.getActionView();

        // Badges are rebuilt each time the menu is prepared, seeded with the current counts from
        // NotificationManager.
        notificationBadge = createBadge(notificationActionView.findViewById(R.id.menu_notifications_container), NotificationManager.getInstance().getNotificationCount());

        notificationActionView.setOnClickListener(view -> {
            onNotificationClick(notificationMenuItem, view);
        });

        MenuItem msgMenuItem = menu.findItem(R.id.action_msg);
        FrameLayout messageActionView = (FrameLayout) msgMenuItem.getActionView();

        messageBadge = createBadge(messageActionView.findViewById(R.id.menu_msg_container), NotificationManager.getInstance().getChatCount());

        messageActionView.setOnClickListener(view -> {
            onMessageClick(msgMenuItem, view);
        });

        MenuItem waMenuItem = menu.findItem(R.id.action_whatsapp);
        GridConfig mainConfig = ConfigManager.getInstance().getGridConfig();
        // WhatsApp is shown only when a config exists and its number is not blank.
        waMenuItem.setVisible(mainConfig != null && HtmlUtil.isNotBlank(mainConfig.getWhatsappNumber()));

        return super.onPrepareOptionsMenu(menu);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Pairs with onPause, which makes the same two calls with 2 in place of 1, so callbacks
        // are tied to the visible period of the activity.
        NotificationManager.getInstance().updateBadgeListener(1, this);
        NotificationManager.getInstance().updateCountListener(1, this);
    }

    @Override
    protected void onPause() {
        NotificationManager.getInstance().updateBadgeListener(2, this);
        NotificationManager.getInstance().updateCountListener(2, this);
        super.onPause();
    }

    @Override
    public void navigateBack() {
        onBackPressed();
    }

    @Override
    public void hideBottomNavigation() {
        if (bottomNav != null) {
            bottomNav.setVisibility(View.GONE);
            // Hiding the bottom bar turns on the up arrow, and showBottomNavigation turns it off
            // again, so the two always change together.
            setActionBarNavigationEnabled(true);
        }
    }

    public void setActionBarNavigationEnabled(boolean enabled) {
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(enabled);
            actionBar.setHomeButtonEnabled(enabled);
        }
    }

    @Override
    public void showBottomNavigation() {
        if (bottomNav != null) {
            bottomNav.setVisibility(View.VISIBLE);
            setActionBarNavigationEnabled(false);
        }
    }

    @Override
    public void setToolbarTitle(CharSequence title) {
        if (toolbar != null) {
            toolbar.setTitle(title);
        }
    }

    // For "Press BACK again to exit"
    @Override
    public void onBackPressed() {
        // With an empty back stack, the first press sets the flag, shows a hint, and schedules
        // resetBackPressed after 5000 ms. A second press within that window falls into the first
        // branch and exits. With back stack entries, back pops them normally and the flag stays
        // false.
        if (backPressedOnce) {
            super.onBackPressed();
            backPressedOnce = false;
        } else {
            if (getSupportFragmentManager().getBackStackEntryCount() == 0) {
                backPressedOnce = true;

                showMessage(findViewById(R.id.container), getText(R.string.back_again_to_exit));

                new Handler(Looper.getMainLooper()).postDelayed(this::resetBackPressed, 5000);
            } else {
                super.onBackPressed();
            }
        }
    }

    @Override
    public void onBadgeCountChanged(int count) {
        // Chat badge counts come through this callback and notification counts through onRefresh.
        // Both switch to the UI thread.
        runOnUiThread(() -> {
            updateMessageBadge(count);
        });
    }
}
