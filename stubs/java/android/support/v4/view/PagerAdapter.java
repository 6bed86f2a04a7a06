/*
 * Stand-in for android.support.v4.view.PagerAdapter of the old support library (support-v4, not
 * served), which material-calendarview 1.4.3 is built on: the AndroidX PagerAdapter under the old name.
 */
package android.support.v4.view;

public abstract class PagerAdapter extends androidx.viewpager.widget.PagerAdapter {
}
