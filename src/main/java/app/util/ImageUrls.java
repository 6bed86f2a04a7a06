/*
 * Builds server URLs from the configured base URL, adding the session token as the "hash" query
 * parameter for app.php requests.
 */
package app.util;

import android.net.Uri;
import android.text.TextUtils;

import app.manager.ConfigManager;
import app.manager.SessionManager;

public class ImageUrls {
    /**
     * modality is appended as it is, so it must already be valid inside a query string.
     */
    public static String buildIconUrl(String modality) {
        return ConfigManager.getInstance().getBaseUrl() +
                "/app.php?hash=" +
                SessionManager.getInstance().getToken() +
                "&m=icon&modalidade=" +
                modality;
    }

    public static Uri parseUri(String url) {
        return Uri.parse(buildUrl(url));
    }

    /**
     * Avoids a missing separator between base and path: with base B, "/x" gives "B/x", and "x"
     * gives "B/x" whether or not B ends in a slash. Empty input gives null.
     */
    public static String buildUrl(String url) {
        if (TextUtils.isEmpty(url)) {
            return null;
        }
        if (url.startsWith("/")) {
            return ConfigManager.getInstance().getBaseUrl() + url;
        }
        if (ConfigManager.getInstance().getBaseUrl().endsWith("/")) {
            return ConfigManager.getInstance().getBaseUrl() + url;
        }
        return ConfigManager.getInstance().getBaseUrl() + "/" + url;
    }

    public static String buildJpgUrl(String urlPart) {
        return ConfigManager.getInstance().getBaseUrl() + "/" + urlPart + ".jpg";
    }

    public static String buildApiUrl(String m) {
        return ConfigManager.getInstance().getBaseUrl() + "/app.php?hash=" +
                SessionManager.getInstance().getToken() + "&m=" + m;
    }
}
