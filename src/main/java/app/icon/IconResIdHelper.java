/*
 * Returns the resource id that Icon.getResId reports for the given icon.
 */
package app.icon;

import android.graphics.drawable.Icon;

public final class IconResIdHelper {
    public static int getResId(final Icon icon) {
        return icon.getResId();
    }
}
