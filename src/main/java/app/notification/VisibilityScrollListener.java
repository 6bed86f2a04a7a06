/*
 * Tracks the first and last visible positions of a LinearLayoutManager and turns changes between
 * scroll events into per-position visible and hidden callbacks. firstVisible and lastVisible hold
 * the last reported range. When both are -1, nothing has been reported yet, and the next change
 * reports the whole current range as visible. reset returns to that state and posts a fresh check,
 * while detach stops the callbacks even though tracking goes on.
 */
package app.notification;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

public class VisibilityScrollListener extends RecyclerView.OnScrollListener {

    private LinearLayoutManager layoutManager;

    private int firstVisible = -1, lastVisible = -1;

    private VisibilityListener listener;

    public VisibilityScrollListener(LinearLayoutManager layoutManager,
                                    VisibilityListener listener) {
        this.layoutManager = layoutManager;
        this.listener = listener;
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        super.onScrolled(recyclerView, dx, dy);

        // Determine if visible Views index changed
        final int first = layoutManager.findFirstVisibleItemPosition();
        // A change at either end is enough to start the diff; if neither end moved, no callback is
        // made.
        final boolean mustUpdateFirst = first != firstVisible;
        final int last = layoutManager.findLastVisibleItemPosition();
        final boolean mustUpdateLast  = last != lastVisible;

        // Call visibility callbacks
        if (mustUpdateFirst || mustUpdateLast) {
            updateVisibleRange(first, last);
        }
    }

    /**
     * Scrolling from 3..8 to 5..10 hides 3 and 4, then shows 9 and 10. Scrolling from 5..10 to
     * 2..7 shows 2, 3 and 4, then hides 10, 9 and 8.
     */
    private void updateVisibleRange(int first, int last) {
        if (firstVisible == -1 && lastVisible == -1) {
            // On the first call, all the positions are visible/valid
            // from [first, last]
            firstVisible = first;
            lastVisible = last;
            for (int i = firstVisible; i <= lastVisible; i++) {
                if (listener != null) listener.onItemVisible(i);
            }
        } else {
            // Something changed
            if (first >= 0 && first != firstVisible) {
                if (first > firstVisible) {
                    // Hide the previous first position
                    for (int i = firstVisible; i < first && i <= lastVisible; i++) {
                        if (listener != null) listener.onItemHidden(i);
                    }
                    firstVisible = first;
                } else {
                    // Show the new first position
                    for (int i = first; i < firstVisible && i <= last; i++) {
                        if (listener != null) listener.onItemVisible(i);
                    }
                    firstVisible = first;
                }
            }

            if (last >= 0 && last != lastVisible) {
                if (last > lastVisible) {
                    // Show the new last position
                    for (int i = Math.max(lastVisible + 1, firstVisible); i <= last; i++) {
                        if (listener != null) listener.onItemVisible(i);
                    }
                    lastVisible = last;
                } else {
                    // Hide the previous last position
                    for (int i = lastVisible; i > last; i--) {
                        if (listener != null) listener.onItemHidden(i);
                    }
                    lastVisible = last;
                }
            }
        }
    }

    @Override
    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        super.onScrollStateChanged(recyclerView, newState);
    }

    /**
     * Forgets the reported range after the list changed, and reports the visible positions again
     * after the next layout.
     */
    public void reset() {
        firstVisible = -1;
        lastVisible = -1;
        // Posting to the next animation frame lets the layout settle first. The synthetic scroll
        // passes null as the RecyclerView, which onScrolled never reads.
        layoutManager.postOnAnimation(() -> onScrolled(null, 0, 0));
    }

    public void detach() {
        // Tracking keeps running, but no more callbacks are made.
        this.listener = null;
    }

    public interface VisibilityListener {

        void onItemVisible(int position);

        void onItemHidden(int position);
    }
}
