/*
 * Small view helpers: closing streams without errors, parsing color strings with a fallback value,
 * and tinting a view's background.
 */
package app.util;

import android.content.res.ColorStateList;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;

import java.io.Closeable;
import java.io.IOException;

public class ViewUtil {

    /**
     * A null argument is ignored and any IOException from close is swallowed.
     */
    public static void closeQuietly(Closeable closeable) {
        if (closeable == null) {
            return;
        }
        try {
            closeable.close();
        } catch (IOException ignored) {
        }
    }

    /**
     * Returns -1 for empty input and for strings that Color.parseColor rejects.
     */
    public static int parseColorOrDefault(String color) {
        if (TextUtils.isEmpty(color)) {
            return -1;
        }

        try {
            return Color.parseColor(color);
        } catch (IllegalArgumentException ignored) {
            return -1;
        }
    }

    public static void setBackgroundTint(View v, int color) {
        // -1 is the failure value of parseColorOrDefault.
        if (color != -1) {
            // The single empty state set matches every view state, so the one color applies in all
            // states.
            v.setBackgroundTintList(new ColorStateList(new int[][]{new int[]{}}, new int[]{color}));
        }
    }

}
