/*
 * Stand-in for android.support.v4.view.animation.FastOutLinearInInterpolator of the old support
 * library (support-v4, not served), which android-week-view 1.2.6 is built on: the AndroidX one.
 */
package android.support.v4.view.animation;

public class FastOutLinearInInterpolator extends androidx.interpolator.view.animation.FastOutLinearInInterpolator {
}
