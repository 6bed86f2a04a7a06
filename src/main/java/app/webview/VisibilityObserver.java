package app.webview;

import android.graphics.Rect;
import android.view.View;
import android.view.ViewTreeObserver;

/**
 * Watches a screen's root view and tells its listener when the soft keyboard shows or hides: the
 * keyboard counts as shown while it covers more than a sixth of the window.
 */
public class VisibilityObserver implements ViewTreeObserver.OnGlobalLayoutListener {
    private final View rootView;
    private final Listener listener;
    private boolean visible;

    public VisibilityObserver(View rootView, Listener listener) {
        this.rootView = rootView;
        this.listener = listener;
        rootView.getViewTreeObserver().addOnGlobalLayoutListener(this);
    }

    @Override
    public void onGlobalLayout() {
        Rect frame = new Rect();
        rootView.getWindowVisibleDisplayFrame(frame);
        int windowHeight = rootView.getRootView().getHeight();
        // windowHeight / 6 is integer division. Example: a 1920 px window with frame.bottom 1200
        // leaves 720 px covered, which is above 320, so the keyboard counts as shown.
        boolean keyboardVisible = windowHeight - frame.bottom > windowHeight / 6;
        // The listener hears only changes. visible starts false, so nothing is reported until the
        // keyboard first shows.
        if (keyboardVisible != visible) {
            visible = keyboardVisible;
            listener.onVisibilityChanged(visible);
        }
    }

    public interface Listener {
        void onVisibilityChanged(boolean visible);
    }
}
