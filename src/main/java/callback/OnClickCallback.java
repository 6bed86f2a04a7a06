package callback;

import android.view.View;

/**
 * The click listener the bindings install on their views: it hands each click to the binding with
 * the id of the expression that the view's onClick names.
 */
public final class OnClickCallback implements View.OnClickListener {
    private final ClickCallback listener;
    private final int sourceId;

    public OnClickCallback(ClickCallback listener, int sourceId) {
        this.listener = listener;
        // Every click on this view reports the same sourceId, along with the clicked view.
        this.sourceId = sourceId;
    }

    @Override
    public void onClick(View view) {
        listener.onClick(sourceId, view);
    }

    public interface ClickCallback {
        void onClick(int sourceId, View view);
    }
}
