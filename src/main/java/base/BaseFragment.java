package base;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.provider.Settings;
import android.view.View;
import android.widget.Toast;

import androidx.annotation.ColorRes;
import androidx.annotation.StringRes;
import androidx.core.content.ContextCompat;
import androidx.core.view.ViewCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.material.snackbar.Snackbar;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import app.host.ToolbarHost;
import app.webview.BaseActivity;
import app.notification.RefreshListener;
import pt.fenbevio.cdup.R;

/**
 * Common screen: toolbar title and bottom navigation of the host, the load state shown against
 * the content views, lists, fragment transactions, messages and runtime permissions.
 * States: 1 loading, 2 no network, 3 empty, 4 error, 5 content.
 */
public class BaseFragment extends Fragment {

    /**
     * The host activity of the screens.
     */
    public interface Callback {
        void navigateBack();

        void hideBottomNavigation();

        void showBottomNavigation();
    }

    /**
     * Set when the user was sent to the app settings to grant a permission.
     */
    protected boolean checkPermissionOnResume;

    private final List<View> contentViews = new ArrayList<>();

    /**
     * The title this screen last set, shown again by restoreToolbar.
     */
    private CharSequence title;

    // Title

    protected void setToolbarTitle(CharSequence title) {
        // Kept even when the host has no toolbar, so restoreToolbar can show it later.
        this.title = title;
        if (getActivity() instanceof ToolbarHost) {
            ((ToolbarHost) getActivity()).setToolbarTitle(title);
        }
    }

    protected void setToolbarTitle(@StringRes int title) {
        setToolbarTitle(getString(title));
    }

    protected void setTitle(CharSequence title) {
        setToolbarTitle(title);
    }

    protected void setTitle(@StringRes int title) {
        setToolbarTitle(title);
    }

    protected void setTitleRes(@StringRes int title) {
        setToolbarTitle(title);
    }

    // Bottom navigation and back arrow

    /**
     * A root screen shows the bottom navigation and no back arrow.
     */
    protected void showAsRootScreen() {
        if (getActivity() instanceof Callback) {
            ((Callback) getActivity()).showBottomNavigation();
        }
    }

    /**
     * A sub screen hides the bottom navigation and shows the back arrow.
     */
    protected void showAsSubScreen() {
        if (getActivity() instanceof Callback) {
            ((Callback) getActivity()).hideBottomNavigation();
        }
    }

    protected void loadRootView() {
        showAsRootScreen();
    }

    protected void loadChildView() {
        showAsSubScreen();
    }

    protected void hideBackArrow() {
        showAsRootScreen();
    }

    protected void resetToolbar() {
        showAsRootScreen();
    }

    /**
     * A screen on the back stack is a sub screen, any other a root screen.
     */
    protected void setupToolbar() {
        // Counts the parent manager's back stack. A screen added without a back stack entry
        // therefore counts as a root screen.
        if (getParentFragmentManager().getBackStackEntryCount() > 0) {
            showAsSubScreen();
        } else {
            showAsRootScreen();
        }
    }

    protected void refreshToolbar() {
        setupToolbar();
    }

    /**
     * Shows this screen's title and toolbar again when the screens opened over it have closed,
     * also those added over it, which never paused it.
     */
    public void restoreToolbar() {
        // A screen that never set a title keeps the toolbar's current title.
        if (title != null) {
            setToolbarTitle(title);
        }
        setupToolbar();
    }

    protected void setLockedOrientation(int orientation) {
        FragmentActivity activity = getActivity();
        if (activity != null) {
            activity.setRequestedOrientation(orientation);
        }
    }

    // State

    protected void setContentViews(View... views) {
        // Replaces any views set before, so only the last call's views follow the state.
        contentViews.clear();
        Collections.addAll(contentViews, views);
    }

    protected void setupProfileContainer(View container) {
        setContentViews(container);
    }

    /**
     * Shows the content views for state 5 and, for the other states, the matching state view of
     * the screen's layout (ids state_loading, state_offline, state_empty, state_error) where it has one.
     */
    protected void setState(int state) {
        // The content views are updated even without a root view. Only state 5 shows them.
        // Example: setState(3) hides them and shows only state_empty.
        for (View view : contentViews) {
            view.setVisibility(state == 5 ? View.VISIBLE : View.GONE);
        }
        View root = getView();
        // Before the view exists, or after it is gone, no state view is touched.
        if (root == null) {
            return;
        }
        showIf(root.findViewById(R.id.state_loading), state == 1);
        showIf(root.findViewById(R.id.state_offline), state == 2);
        showIf(root.findViewById(R.id.state_empty), state == 3);
        showIf(root.findViewById(R.id.state_error), state == 4);
    }

    /**
     * A layout without a given state view just skips that state.
     */
    private static void showIf(View view, boolean visible) {
        if (view != null) {
            view.setVisibility(visible ? View.VISIBLE : View.GONE);
        }
    }

    protected void setListState(int state) {
        setState(state);
    }

    protected void setContentState(int state) {
        setState(state);
    }

    protected void showState(int state) {
        setState(state);
    }

    protected void showLoading() {
        setState(1);
    }

    protected void hideLoading() {
        setState(5);
    }

    // Lists

    protected RecyclerView setupRecyclerView(RecyclerView list, RecyclerView.Adapter<?> adapter) {
        list.setLayoutManager(new LinearLayoutManager(list.getContext()));
        list.setAdapter(adapter);
        return list;
    }

    protected RecyclerView setupRecyclerView(View root, int listId, RecyclerView.Adapter<?> adapter) {
        return setupRecyclerView((RecyclerView) root.findViewById(listId), adapter);
    }

    protected RecyclerView setupRecycler(RecyclerView list, RecyclerView.Adapter<?> adapter) {
        return setupRecyclerView(list, adapter);
    }

    protected RecyclerView setupList(RecyclerView list, RecyclerView.Adapter<?> adapter) {
        return setupRecyclerView(list, adapter);
    }

    protected RecyclerView createRecyclerView(View root, int listId, RecyclerView.Adapter<?> adapter) {
        return setupRecyclerView(root, listId, adapter);
    }

    protected RecyclerView initRecyclerView(View root, int listId, RecyclerView.Adapter<?> adapter) {
        return setupRecyclerView(root, listId, adapter);
    }

    protected RecyclerView setupHorizontalList(RecyclerView list, RecyclerView.Adapter<?> adapter) {
        list.setLayoutManager(new LinearLayoutManager(list.getContext(), LinearLayoutManager.HORIZONTAL, false));
        list.setAdapter(adapter);
        return list;
    }

    /**
     * Lets the list scroll the collapsing toolbar of the screen.
     */
    protected void attachScrollingView(View list) {
        ViewCompat.setNestedScrollingEnabled(list, true);
    }

    /**
     * A pull on the SwipeRefreshLayout around the list asks this screen to fetch again.
     */
    protected void setupRefresh(RecyclerView list) {
        // Works only when the list's direct parent is the SwipeRefreshLayout; otherwise a pull
        // does nothing here.
        if (list.getParent() instanceof SwipeRefreshLayout) {
            SwipeRefreshLayout refreshLayout = (SwipeRefreshLayout) list.getParent();
            refreshLayout.setOnRefreshListener(() -> {
                // The spinner stops at once; the screen shows its own loading state while it
                // fetches.
                refreshLayout.setRefreshing(false);
                if (this instanceof RefreshListener) {
                    ((RefreshListener) this).onRefresh(0, true);
                }
            });
        }
    }

    // Fragments

    /**
     * The screens live in the containers of a BaseActivity.
     */
    private BaseActivity host() {
        // requireActivity throws when the fragment is detached. A host that is not a BaseActivity
        // fails the cast.
        return (BaseActivity) requireActivity();
    }

    /**
     * Opens a sub screen: back returns to this one.
     */
    protected void replaceFragment(Fragment fragment, int containerId, String tag) {
        replaceFragment(fragment, containerId, tag, true);
    }

    protected void replaceFragment(Fragment fragment, int containerId, String tag, boolean addToBackStack) {
        host().showFragment(fragment, containerId, tag, addToBackStack);
    }

    /**
     * With popCurrent this screen leaves the back stack first, so the new one takes its place.
     */
    protected void replaceFragment(Fragment fragment, int containerId, String tag, boolean addToBackStack, boolean popCurrent) {
        if (popCurrent) {
            // Both the pop and the new transaction are queued, and the pop runs first.
            getParentFragmentManager().popBackStack();
        }
        replaceFragment(fragment, containerId, tag, addToBackStack);
    }

    protected void showFragment(Fragment fragment, int containerId, String tag) {
        replaceFragment(fragment, containerId, tag, true);
    }

    protected void showFragment(Fragment fragment, int containerId, String tag, boolean addToBackStack) {
        replaceFragment(fragment, containerId, tag, addToBackStack);
    }

    protected void openFragment(Fragment fragment, int containerId, String tag) {
        replaceFragment(fragment, containerId, tag, true);
    }

    protected void addFragment(Fragment fragment, int containerId, String tag, boolean addToBackStack) {
        host().addFragment(fragment, containerId, tag, addToBackStack);
    }

    protected void closeScreen() {
        getParentFragmentManager().popBackStack();
    }

    // Messages

    /**
     * A screen that has left its activity, or has no view, shows no message.
     */
    private boolean canShowMessage() {
        // Messages that arrive after the screen has gone are dropped.
        return getActivity() != null && getView() != null;
    }

    protected void showMessage(View view, CharSequence message) {
        if (canShowMessage()) {
            host().showMessage(view, message);
        }
    }

    protected void showMessage(View view, CharSequence message, @ColorRes int color) {
        if (canShowMessage()) {
            // The message goes to the host as a String, so spans in a CharSequence are lost.
            host().showColoredMessage(view, message.toString(), color);
        }
    }

    protected void showSuccessMessage(View view, CharSequence message) {
        showMessage(view, message, R.color.message_success);
    }

    protected void showErrorMessage(View view, CharSequence message) {
        showMessage(view, message, R.color.error_Color);
    }

    protected void showSuccessToast(Context context, CharSequence message) {
        // Success toasts are short and error toasts long.
        Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
    }

    protected void showErrorToast(Context context, CharSequence message) {
        Toast.makeText(context, message, Toast.LENGTH_LONG).show();
    }

    // Permissions

    protected boolean hasPermission(String permission) {
        // requireContext throws when the fragment is detached.
        return ContextCompat.checkSelfPermission(requireContext(), permission) == PackageManager.PERMISSION_GRANTED;
    }

    /**
     * Asks for the permission; when the user refused it before, the rationale is shown first.
     */
    protected void requestPermission(String permission, @StringRes int rationale, int requestCode, View view) {
        if (shouldShowRequestPermissionRationale(permission)) {
            // The rationale stays until OK, and OK asks for the permission again.
            Snackbar.make(view, rationale, Snackbar.LENGTH_INDEFINITE)
                    .setAction(android.R.string.ok, v -> requestPermissions(new String[]{permission}, requestCode))
                    .show();
        } else {
            requestPermissions(new String[]{permission}, requestCode);
        }
    }

    /**
     * A denial shows the explanation with an action that opens the app's settings; the screen
     * checks the permission again when it resumes.
     */
    protected PermissionHandler.Permission handlePermissionResult(View view, int[] grantResults, @StringRes int explanation, @StringRes int openSettings) {
        // An empty result means the request was cancelled, not denied.
        if (grantResults.length == 0) {
            return PermissionHandler.Permission.INTERRUPTED;
        }
        // Only the first result is read, so each request should ask for a single permission.
        if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            return PermissionHandler.Permission.GRANTED;
        }
        Snackbar.make(view, explanation, Snackbar.LENGTH_LONG)
                .setAction(openSettings, v -> openAppSettings())
                .show();
        return PermissionHandler.Permission.DENIED;
    }

    private void openAppSettings() {
        // Set before leaving, so onResume knows to check the permission again.
        checkPermissionOnResume = true;
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                Uri.fromParts("package", requireContext().getPackageName(), null));
        startActivity(intent);
    }

    /**
     * Tells the listener when the soft keyboard over this screen shows or hides.
     */
    protected void addVisibilityListener(View view, app.webview.VisibilityObserver.Listener listener) {
        // The observer registers itself on the view tree in its constructor; nothing here keeps a
        // reference to it.
        new app.webview.VisibilityObserver(view, listener);
    }
}
