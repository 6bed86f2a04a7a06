/*
 * Returns the resource package that Icon.getResPackage reports for the given icon.
 */
package app.icon;

import android.graphics.drawable.Icon;

public final class IconResPackageHelper {
    public static String getResPackage(final Icon icon) {
        return icon.getResPackage();
    }
}
