package app.webview;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import androidx.annotation.ColorRes;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.google.android.material.snackbar.Snackbar;

import base.BaseFragment;
import pt.fenbevio.cdup.R;

/**
 * Common activity: fragment transactions into a container, snackbar messages and the keyboard.
 */
public class BaseActivity extends AppCompatActivity {

    protected Toolbar toolbar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // When back reaches the first screen, it shows its title and toolbar again: a screen that
        // was added over it never paused it, so its onResume doesn't run.
        getSupportFragmentManager().addOnBackStackChangedListener(() -> {
            Fragment top = getSupportFragmentManager().findFragmentById(R.id.container);
            // Runs only when the back stack is empty and the container holds a BaseFragment; any
            // other top is left alone.
            if (getSupportFragmentManager().getBackStackEntryCount() == 0 && top instanceof BaseFragment) {
                ((BaseFragment) top).restoreToolbar();
            }
        });
    }

    /**
     * Adds no back stack entry, so back does not return to the replaced screen.
     */
    public void replaceFragment(Fragment fragment, int containerId, String tag) {
        showFragment(fragment, containerId, tag, false);
    }

    /**
     * Replaces the container's fragment; with addToBackStack, back returns to the previous one.
     */
    public void showFragment(Fragment fragment, int containerId, String tag, boolean addToBackStack) {
        // The tag names both the fragment and its back stack entry.
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction().replace(containerId, fragment, tag);
        if (addToBackStack) {
            transaction.addToBackStack(tag);
        }
        transaction.commit();
    }

    /**
     * Adds the fragment on top of the container's current one.
     */
    public void addFragment(Fragment fragment, int containerId, String tag, boolean addToBackStack) {
        // The fragment underneath stays resumed and keeps its view behind the new one.
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction().add(containerId, fragment, tag);
        if (addToBackStack) {
            transaction.addToBackStack(tag);
        }
        transaction.commit();
    }

    public void showMessage(View view, CharSequence message) {
        Snackbar.make(view, message, Snackbar.LENGTH_LONG).show();
    }

    public void showColoredMessage(View view, String message, @ColorRes int color) {
        Snackbar snackbar = Snackbar.make(view, message, Snackbar.LENGTH_LONG);
        // color is a color resource id, resolved against this activity.
        snackbar.getView().setBackgroundColor(ContextCompat.getColor(this, color));
        snackbar.show();
    }

    public void hideKeyboard() {
        View view = getCurrentFocus();
        // With no focused view the keyboard is left as it is.
        if (view != null) {
            InputMethodManager imm = (InputMethodManager) getSystemService(Activity.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }
}
