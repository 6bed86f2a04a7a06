/*
 * Sets up a toolbar screen with a floating action button that, when tapped, shows a placeholder
 * snackbar with an action that does nothing.
 */
package pt.fenbevio.grid.ui;

import android.os.Bundle;
import android.view.View;

import androidx.appcompat.widget.Toolbar;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.snackbar.Snackbar;

import app.webview.BaseActivity;

import pt.fenbevio.cdup.R;

public class NotificationsActivity extends BaseActivity {

    /**
     * The action label is given a null listener, so tapping it only dismisses the snackbar.
     */
    static private void showSnackbar(View view) {
        Snackbar.make(view, "Replace with your own action", Snackbar.LENGTH_LONG)
                .setAction("Action", null).show();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_notifications);
        // The toolbar must be installed as the action bar after setContentView, since it is looked
        // up in that layout.
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        FloatingActionButton fab = findViewById(R.id.fab);
        fab.setOnClickListener(NotificationsActivity::showSnackbar);
    }

}
