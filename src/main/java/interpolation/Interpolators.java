/*
 * Shares reusable easing interpolator instances and small helpers for linear interpolation between
 * values.
 */
package interpolation;

import android.animation.TimeInterpolator;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.LinearInterpolator;

import androidx.interpolator.view.animation.FastOutSlowInInterpolator;
import androidx.interpolator.view.animation.FastOutLinearInInterpolator;
import androidx.interpolator.view.animation.LinearOutSlowInInterpolator;

public class Interpolators {

    public static final TimeInterpolator LINEAR_INTERPOLATOR = new LinearInterpolator();
    public static final TimeInterpolator FAST_OUT_SLOW_IN_INTERPOLATOR = new FastOutSlowInInterpolator();
    public static final TimeInterpolator FAST_OUT_LINEAR_IN_INTERPOLATOR = new FastOutLinearInInterpolator();
    public static final TimeInterpolator LINEAR_OUT_SLOW_IN_INTERPOLATOR = new LinearOutSlowInInterpolator();
    public static final TimeInterpolator DECELERATE_INTERPOLATOR = new DecelerateInterpolator();


    public static float lerp(float from, float to, float step) {
        return from + (to - from) * step;
    }

    /**
     * Clamps x to the range inA to inB, then maps it linearly onto outA to outB. For example,
     * mapRange(0, 100, 10, 20, 15) gives alpha 0.5 and returns 50, while x = 25 returns 100.
     */
    public static float mapRange(float outA, float outB, float inA, float inB, float x) {
        if (x < inA) {
            return outA;
        } else if (x > inB) {
            return outB;
        } else {
            float alpha = (x - inA) / (inB - inA);

            return lerp(outA, outB, alpha);
        }
    }

    /**
     * Only the scaled offset is rounded, not the sum, so lerpRound(0, 10, 0.26) gives 0 +
     * round(2.6) = 3.
     */
    public static int lerpRound(int min, int max, float x) {
        return min + Math.round(x * (max - min));
    }

}
