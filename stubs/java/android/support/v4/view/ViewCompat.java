/*
 * Stand-in for android.support.v4.view.ViewCompat of the old support library (support-v4, not
 * served), which android-week-view 1.2.6 is built on: the AndroidX ViewCompat under the old name.
 */
package android.support.v4.view;

public class ViewCompat extends androidx.core.view.ViewCompat {
}
