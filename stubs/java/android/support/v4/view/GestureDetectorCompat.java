/*
 * Stand-in for android.support.v4.view.GestureDetectorCompat of the old support library
 * (support-v4, not served), which android-week-view 1.2.6 is built on: hands on to the AndroidX class.
 */
package android.support.v4.view;

import android.content.Context;
import android.view.GestureDetector;
import android.view.MotionEvent;

/**
 * Lacks the support class's double-tap and long-press setters.
 */
public final class GestureDetectorCompat {

    private final androidx.core.view.GestureDetectorCompat detector;

    public GestureDetectorCompat(Context context, GestureDetector.OnGestureListener listener) {
        detector = new androidx.core.view.GestureDetectorCompat(context, listener);
    }

    public boolean onTouchEvent(MotionEvent event) {
        return detector.onTouchEvent(event);
    }
}
