/*
 * Reports whether the device currently has a connected active network, and logs the result on each
 * check.
 */
package app.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import app.logging.Logger;
import pt.fenbevio.grid.App;

public class NetworkUtil {

    public static boolean isNetworkConnected() {
        ConnectivityManager connectivityManager =
                (ConnectivityManager) App.getAppContext().getSystemService(Context.CONNECTIVITY_SERVICE);
        // A missing system service or no active network both count as disconnected.
        NetworkInfo activeNetwork = connectivityManager != null ? connectivityManager.getActiveNetworkInfo() : null;
        boolean connected = activeNetwork != null && activeNetwork.isConnected();

        Logger.tag("NetworkUtil").debug("getActiveNetworkState() isConnected = [" + connected + "]");

        return connected;
    }

    public static boolean isNetworkDisconnected() {
        return !isNetworkConnected();
    }
}
