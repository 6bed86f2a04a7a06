package app.badge;

/**
 * Told the number of unread chat messages whenever it changes.
 */
public interface BadgeListener {

    /**
     * count is the number of unread messages after the change.
     */
    void onBadgeCountChanged(int count);
}
