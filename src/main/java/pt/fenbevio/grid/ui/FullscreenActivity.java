package pt.fenbevio.grid.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;

import androidx.appcompat.app.ActionBar;
import androidx.fragment.app.Fragment;

import app.util.BundleUtil;
import app.webview.BaseActivity;
import app.webview.WebViewFragment;

import pt.fenbevio.cdup.R;

/**
 * Shows a web page full screen and hides the action bar shortly after creation.
 */
public class FullscreenActivity extends BaseActivity {
    /**
     * The instance of the {@link Handler} to use during scheduled hide tasks
     */
    private final Handler handler = new Handler();
    /**
     * One shared Runnable instance, so removeCallbacks in scheduleHide matches and cancels an
     * earlier pending post; a fresh lambda each time would never match.
     */
    private final Runnable hideRunnable = this::hideActionBar;

    /**
     * The url and title extras are read back in onPostCreate under these same keys.
     */
    public static Intent newIntent(Context context, String url, String title) {
        Intent intent = new Intent(context, FullscreenActivity.class);
        intent.setAction("chat_message");
        intent.putExtra("webview_url", url);
        intent.putExtra("webview_title", title);

        return intent;
    }

    /**
     * Schedules a call to hideActionBar() in [delay] milliseconds, canceling any
     * previously scheduled calls.
     */
    private void scheduleHide(int delay) {
        handler.removeCallbacks(hideRunnable);
        handler.postDelayed(hideRunnable, delay);
    }

    private void hideActionBar() {
        ActionBar actionBar = getSupportActionBar();
        // getSupportActionBar returns null when the theme provides no action bar.
        if (actionBar != null) {
            actionBar.hide();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fullscreen);
    }

    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        // The hide runs 100 ms after creation. Calling scheduleHide again first removes any
        // pending hide, so only one ever runs.
        scheduleHide(100);

        // A missing url falls back to an empty string and a missing title falls back to the app
        // name.
        final Fragment fragment = WebViewFragment.newInstanceWithRotationLock(BundleUtil.getStringFromIntent(getIntent(), "webview_url", ""), BundleUtil.getStringFromIntent(getIntent(), "webview_title", getString(R.string.app_name)), true);
        addFragment(fragment, R.id.container, "WebViewFragment", true);
    }

}
