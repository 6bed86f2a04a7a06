/*
 * Static geometry helpers on PointF that hold no state and work only on their arguments. They
 * offset a point both ways along a slope, measure Euclidean distance, number the position of one
 * point against another from 1 to 4, and turn an angle plus that number into a full-turn angle in
 * radians or degrees.
 */
package anim;

import android.graphics.PointF;

import java.util.List;

public class GeometryUtils {

    /**
     * Adds point ± (offset·cos θ, offset·sin θ) with θ = atan(slope), so slope 1 and offset √2
     * give point ± (1, 1); a null slope shifts along x only.
     */
    public static void addOffsetPoints(PointF point, float offset, Double slope, List<PointF> out) {
        float x = 0;
        float y = 0;
        if (slope == null) {
            x = offset;
        } else {
            double angle = (float) Math.atan(slope);
            x = (float) (Math.cos(angle) * offset);
            y = (float) (Math.sin(angle) * offset);
        }
        out.add(new PointF(point.x + x, point.y + y));
        out.add(new PointF(point.x - x, point.y - y));
    }

    public static float distance(PointF p1, PointF p2) {
        return (float) Math.sqrt(Math.pow(p1.x - p2.x, 2) + Math.pow(p1.y - p2.y, 2));
    }

    /**
     * A tie on either axis returns -1; for example p1 = (5, 5) and p2 = (0, 9) give 1, because p1
     * is right of and above p2 in y.
     */
    public static int quadrant(PointF p1, PointF p2) {
        if (p1.x > p2.x) {
            if (p1.y > p2.y) {
                return 4;
            } else if (p1.y < p2.y) {
                return 1;
            }
        } else if (p1.x < p2.x) {
            if (p1.y > p2.y) {
                return 3;
            } else if (p1.y < p2.y) {
                return 2;
            }
        }
        return -1;
    }

    /**
     * A negative angle (atan range) is first raised by π/2, then each quadrant after 1 adds π/2;
     * -π/4 in quadrant 3 gives 5π/4.
     */
    public static double sectorAngle(double angle, int quadrant) {
        double sectorAngle = angle;
        if (angle < 0) {
            sectorAngle += 0.5 * Math.PI;
        }
        sectorAngle += (quadrant - 1) * 0.5 * Math.PI;
        return sectorAngle;
    }

    /**
     * π gives 180.
     */
    public static double radiansToDegrees(double radians) {
        return radians / (2 * Math.PI) * 360;
    }
}
