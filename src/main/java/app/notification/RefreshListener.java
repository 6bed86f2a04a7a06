package app.notification;

/**
 * Callback asking for a list refresh, with an offset and a flag.
 */
public interface RefreshListener {

    void onRefresh(int offset, boolean isRefresh);
}
