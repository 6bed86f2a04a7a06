/*
 * Null-tolerant readers for Bundle values and Intent extras. Each method falls back to the
 * caller's default, or to an empty list, when the bundle or intent is null or the key is absent,
 * so callers need no null checks of their own.
 */
package app.util;

import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

public class BundleUtil {
    public static boolean getBoolean(Bundle bundle, String key, boolean defaultValue) {
        return bundle != null ? bundle.getBoolean(key, defaultValue) : defaultValue;
    }

    public static int getInt(Bundle bundle, String key, int defaultValue) {
        return bundle != null ? bundle.getInt(key, defaultValue) : defaultValue;
    }

    /**
     * The result is never null: a null bundle, a missing key or a stored null list all give a new
     * empty ArrayList.
     */
    public static <T extends Parcelable> ArrayList<T> getParcelableList(Bundle bundle, String key) {
        ArrayList<T> l = bundle != null ? bundle.getParcelableArrayList(key) : null;
        if (l == null) {
            return new ArrayList<>();
        }
        return l;
    }

    /**
     * When nothing is found, the default is copied into a new ArrayList, so the caller can change
     * the result without touching deflt.
     */
    public static <T extends Parcelable> ArrayList<T> getParcelableListOr(Bundle bundle, String key, List<T> deflt) {
        ArrayList<T> l = bundle != null ? bundle.getParcelableArrayList(key) : null;
        if (l == null) {
            return new ArrayList<>(deflt);
        }
        return l;
    }

    public static String getStringFromIntent(Intent intent, String key, String deflt) {
        // Goes through getString, so an intent with no extras falls back to deflt in the same way
        // a null intent does.
        return intent != null ? BundleUtil.getString(intent.getExtras(), key, deflt) : deflt;
    }

    public static String getString(Bundle bundle, String key, String deflt) {
        return bundle != null ? bundle.getString(key, deflt) : deflt;
    }
}
