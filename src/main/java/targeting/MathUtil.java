/*
 * Static helpers for 2D geometry and numeric arrays, where bearings are measured from +y toward
 * +x. The bearing functions pass (dx, dy) to atan2 as (y, x), and the polar builders offset by
 * (r·sin a, r·cos a), so the two agree. Fast variants route through FastTrig, and vector results
 * are new Point objects filled by MutableVec2's default setters. The tolerant checks share the
 * epsilon 1e-9, and the NaN-aware min and max helpers decide how NaN flows through clamping and
 * array scans.
 */
package targeting;

import java.util.Collection;
import java.util.concurrent.ThreadLocalRandom;
import java.util.function.IntToDoubleFunction;
import java.util.function.ToDoubleFunction;

public final class MathUtil {

    /**
     * Exact sine and cosine values avoid the rounding of Math.sin and Math.cos at these angles;
     * e.g. Math.cos(π/2) is about 6e-17 rather than 0. The package-private constructor stores them
     * without wrapping, so HALF_TURN keeps the angle π.
     */
    public static final Rotation QUARTER_TURN = new SinCosRotation(Math.PI / 2, 1, 0);
    public static final Rotation NEG_QUARTER_TURN = new SinCosRotation(-Math.PI / 2, -1, 0);
    public static final Rotation HALF_TURN = new SinCosRotation(Math.PI, 0, -1);
    private static final double NEG_ZERO = -0.0;
    /**
     * Raw bit patterns of -0.0 and 0.0, compared in doubleBitsNormalized so that both zeros hash
     * alike.
     */
    private static final long NEG_ZERO_BITS = Double.doubleToRawLongBits(NEG_ZERO);
    private static final long ZERO_BITS = Double.doubleToRawLongBits(0.0);

    public static boolean approxEqual(double a, double b) {
        // The tolerance is absolute, so it is as strict for large magnitudes as for small ones;
        // NaN on either side yields false.
        return Math.abs(a - b) < 1e-9;
    }

    public static boolean isNonZero(double x) {
        return !approxEqual(x, 0);
    }

    public static double square(double x) {
        return x * x;
    }

    public static double cube(double x) {
        return x * x * x;
    }

    public static double fastSin(double x) {
        return FastTrig.sinKernel(FastTrig.wrapAngle(x));
    }

    public static double fastCos(double x) {
        return FastTrig.cosKernel(FastTrig.wrapAngle(x));
    }

    public static double fastAtan(double x) {
        return FastTrig.atan(x);
    }

    public static double fastAsin(double x) {
        return FastTrig.asin(x);
    }

    /**
     * Returns the angle of (x, y) in [-π, π] and only feeds the kernel ratios of at most 1; the
     * origin maps to 0.
     */
    public static double atan2(double y, double x) {
        if (y == 0 && x == 0)
            return 0;

        double ax = Math.abs(x), ay = Math.abs(y);

        double r = ay > ax ?
                Math.PI / 2 - FastTrig.atanKernel(ax / ay) :
                FastTrig.atanKernel(ay / ax);

        // Quadrant fix-up from the first-quadrant angle r: x = -1, y = -1 gives r = π/4, then π -
        // π/4 = 3π/4, then -3π/4.
        if (x < 0)
            r = Math.PI - r;
        if (y < 0)
            r = -r;

        return r;
    }

    public static double fastExp(double d) {
        // Beyond ±700 the limits held by FastExp are returned, and approximateExp is not called.
        if (d < -700.0)
            return FastExp.minResult;
        else if (d > 700.0)
            return FastExp.maxResult;
        else
            return FastExp.approximateExp(d);
    }

    // Bit-level approximation of d raised to exp.
    public static double fastPow(double d, double exp) {
        // Works on the raw IEEE-754 bits: the offset from a fixed bit pattern is scaled by exp and
        // added back, so the result is only approximate.
        long x = Double.doubleToLongBits(d);
        return Double.longBitsToDouble((long) (exp * (x - 0x3FEF_127F_0000_0000L)) + 0x3FEF_127F_0000_0000L);
    }

    public static double dot(double x1, double y1, double x2, double y2) {
        return x1 * x2 + y1 * y2;
    }

    public static double cross(double x1, double y1, double x2, double y2) {
        // The sign convention is x2·y1 - x1·y2, the negative of x1·y2 - x2·y1; orientation takes
        // its sign from it.
        return x2 * y1 - x1 * y2;
    }

    public static double distanceSquared(Vec2 a, Vec2 b) {
        double dx = a.x() - b.x(), dy = a.y() - b.y();
        return MathUtil.dot(dx, dy, dx, dy);
    }

    public static double distanceSquaredTo(Vec2 v, double x, double y) {
        double dx = v.x() - x;
        double dy = v.y() - y;
        return MathUtil.dot(dx, dy, dx, dy);
    }

    public static double distanceSquared(double x1, double y1, double x2, double y2) {
        double dx = x1 - x2;
        double dy = y1 - y2;
        return MathUtil.dot(dx, dy, dx, dy);
    }

    public static double distance(Vec2 a, Vec2 b) {
        return Math.sqrt(distanceSquared(a, b));
    }

    public static double distanceTo(Vec2 v, double x, double y) {
        return Math.sqrt(distanceSquaredTo(v, x, y));
    }

    public static double distanceWithOffset(double offset, double x, double y) {
        return Math.sqrt(distanceSquared(0, offset, x, y));
    }

    // Returns the bearing from a to b, computed with the fast atan2.
    public static double fastBearing(Vec2 a, Vec2 b) {
        // Arguments go in as (dx, dy), so a bearing of 0 points along +y and π/2 along +x,
        // matching the sin/cos offsets of polarPoint.
        return atan2(b.x() - a.x(), b.y() - a.y());
    }

    public static double bearing(Vec2 a, Vec2 b) {
        return Math.atan2(b.x() - a.x(), b.y() - a.y());
    }

    public static double fastBearingCoords(double x1, double y1, double x2, double y2) {
        return atan2(x2 - x1, y2 - y1);
    }

    public static double bearingCoords(double x1, double y1, double x2, double y2) {
        return Math.atan2(x2 - x1, y2 - y1);
    }

    public static Point polarPointFast(Vec2 p, double angle, double radius) {
        Point result = new Point();
        result.setPolarFast(p, angle, radius);
        return result;
    }

    /**
     * Offsets c by mag along rot's bearing: x gains mag·sin and y gains mag·cos.
     */
    public static Point rotatedScaledPoint(Vec2 c, Rotation rot, double mag) {
        Point tmp = new Point();
        tmp.setRotatedScaled(c, rot, mag);
        return tmp;
    }

    public static Point polarPoint(Vec2 p, double angle, double radius) {
        Point result = new Point();
        result.setPolar(p, angle, radius);
        return result;
    }

    /**
     * The arguments reach setRotatedAbout reordered: c is the point being rotated and origin is
     * the pivot.
     */
    public static Point rotatedAbout(Vec2 origin, Vec2 c, Rotation rot) {
        Point tmp = new Point();
        tmp.setRotatedAbout(c, rot, origin);
        return tmp;
    }

    // Reflects p through center.
    public static Point reflect(Vec2 center, Vec2 p) {
        // Copying p first leaves the argument untouched; negating p - center and shifting back
        // gives 2·center - p.
        Point result = new Point(p);
        result.subtract(center);
        result.negate();
        result.translate(center);
        return result;
    }

    public static double cosAngle(Vec2 a, Vec2 vertex, Vec2 b) {
        double ax = a.x(), ay = a.y();
        double vx = vertex.x(), vy = vertex.y();
        double bx = b.x(), by = b.y();

        double x1 = ax - vx, y1 = ay - vy;
        double x2 = bx - vx, y2 = by - vy;

        // Cosine of the angle at vertex; if a or b equals vertex, the denominator is 0 and the
        // result is NaN.
        return MathUtil.dot(x1, y1, x2, y2) / Math.sqrt(MathUtil.dot(x1, y1, x1, y1) * MathUtil.dot(x2, y2, x2, y2));
    }

    private static double distanceToLineSquared(double px, double py, double ax, double ay, double bx, double by) {
        double dx = bx - ax, dy = by - ay;
        double cross = MathUtil.cross(px - ax, py - ay, dx, dy);
        return cross * cross / MathUtil.dot(dx, dy, dx, dy);
    }

    // Returns the squared distance from (px, py) to the segment from a to b.
    public static double distanceToSegment(double px, double py, double ax, double ay, double bx, double by) {
        double dx = bx - ax, dy = by - ay;
        // t1 ≤ 0 means p projects before a, and t2 ≥ 0 means it projects past b; only projections
        // strictly inside use the line distance. A segment with a == b makes t1 = 0, so it returns
        // the distance to a and never divides by zero.
        double t1 = MathUtil.dot(px - ax, py - ay, dx, dy);
        if (t1 <= 0) {
            return MathUtil.distanceSquared(px, py, ax, ay);
        }

        double t2 = MathUtil.dot(px - bx, py - by, dx, dy);
        if (t2 >= 0) {
            return MathUtil.distanceSquared(px, py, bx, by);
        }

        return distanceToLineSquared(px, py, ax, ay, bx, by);
    }

    public static double orientation(double px, double py, double ax, double ay, double bx, double by) {
        // Returns -1, 0 or 1 as a double for the side of line a→b that p lies on, under this
        // file's cross sign; NaN input gives NaN.
        return Math.signum(MathUtil.cross(px - ax, py - ay, bx - ax, by - ay));
    }

    public static double distanceToSegment(Vec2 p, Vec2 a, Vec2 b) {
        return distanceToSegment(p.x(), p.y(), a.x(), a.y(), b.x(), b.y());
    }

    public static double lerp(double v0, double v1, double t) {
        return (1 - t) * v0 + t * v1;
    }

    public static Point lerpPoint(Vec2 a, Vec2 b, double t) {
        Point result = new Point();
        result.setLerp(a, b, t);
        return result;
    }

    public static double lerpAngle(double a, double b, double t) {
        // Interpolates along the shorter arc and does not wrap the result. E.g. a = 3, b = -3
        // wraps b - a = -6 to about 0.283, so t = 0.5 gives about 3.14 instead of 0.
        return a + t * FastTrig.wrapAngle(b - a);
    }

    public static double midpoint(double v0, double v1) {
        return v0 + 0.5 * (v1 - v0);
    }

    public static double midpointAngle(double a, double b) {
        return a + 0.5 * FastTrig.wrapAngle(b - a);
    }

    // Returns the index of the smallest non-NaN value, or -1 for an empty array.
    public static int indexOfMin(double... a) {
        int len = a.length;
        if (len == 0)
            return -1;

        double minVal = a[0];
        int minIdx = 0;

        for (int i = 1; i < len; i++) {
            double d = a[i];
            // Ties keep the earliest index. A NaN at index 0 is replaced by the first number after
            // it, and an all-NaN array returns 0.
            if (minVal <= d || Double.isNaN(d))
                continue;
            minIdx = i;
            minVal = d;
        }
        return minIdx;
    }

    // Returns the index of the largest non-NaN value, or -1 for an empty array.
    public static int indexOfMax(double... a) {
        int len = a.length;
        if (len == 0)
            return -1;

        double maxVal = a[0];
        int maxIdx = 0;

        for (int i = 1; i < len; i++) {
            double d = a[i];
            // Follows the same tie and NaN rules as indexOfMin.
            if (maxVal >= d || Double.isNaN(d))
                continue;
            maxIdx = i;
            maxVal = d;
        }
        return maxIdx;
    }

    /**
     * Adds only the first len entries; len must not exceed a.length.
     */
    public static double sum(double[] a, int len) {
        double sum = 0;
        for (int i = 0; i < len; i++)
            sum += a[i];

        return sum;
    }

    public static void normalize(double[] a) {
        normalizeBySum(a, a.length);
    }

    public static void normalizeBySum(double[] a, int len) {
        // A zero sum gives an infinite factor, so zero entries become NaN and the others become
        // infinite.
        double sum = sum(a, len), factor = 1.0 / sum;
        for (int i = 0; i < len; i++)
            a[i] = factor * a[i];
    }

    public static void normalizeByMaxFinite(double[] a, int len) {
        // Scales finite entries by 1/max of the finite entries; NaN and infinities stay as they
        // are.
        switch (len) {
            case 0:
                return;
            case 1:
                // A single finite value becomes 1 whatever its sign, or 0.5 when it is zero.
                if (Double.isFinite(a[0]))
                    a[0] = a[0] == 0 ? 0.5 : 1;
                return;
        }

        double maxVal = Double.NEGATIVE_INFINITY;

        for (int i = 0; i < len; i++) {
            double d = a[i];
            if (Double.isFinite(d) && d > maxVal)
                maxVal = d;
        }

        // A zero maximum cannot be divided by, so every finite entry is set to 0.5 instead.
        if (maxVal == 0) {
            for (int i = 0; i < len; i++) {
                if (Double.isFinite(a[i]))
                    a[i] = 0.5;
            }
            return;
        }

        // A negative maximum flips signs: [-2, -4] becomes [1, 2]. With no finite entry, maxVal
        // stays -∞ and nothing is rescaled.
        double factor = 1.0 / maxVal;

        for (int i = 0; i < len; i++) {
            double d = a[i];
            if (Double.isFinite(d))
                a[i] = factor * d;
        }
    }

    public static void normalizeByMax(double[] a) {
        normalizeByMaxFinite(a, a.length);
    }

    public static void multiplyInPlace(double[] a0, double[] a1) {
        int len = a0.length;
        // Lengths must match; otherwise IllegalArgumentException is thrown before any entry
        // changes.
        if (len != a1.length)
            throw new IllegalArgumentException();

        for (int i = 0; i < len; i++)
            a0[i] = a0[i] * a1[i];
    }

    public static void scaleInPlace(double[] a, double x) {
        int len = a.length;
        for (int i = 0; i < len; i++)
            a[i] = a[i] * x;
    }

    public static long ceilTolerant(double x) {
        // Subtracting 1e-9 absorbs rounding just above an integer: 2.0000000005 gives 2, not 3.
        return (long) Math.ceil(x - 1e-9);
    }

    public static int countPositive(double[] a) {
        int count = 0;
        for (double d : a) {
            if (d > 0)
                ++count;
        }
        return count;
    }

    public static int countNegative(double[] a) {
        int count = 0;
        for (double d : a) {
            if (d < 0)
                ++count;
        }
        return count;
    }

    public static boolean isBetweenTolerant(double x0, double x, double x1) {
        // Bounds within 1e-9 count as inside.
        return x0 - 1e-9 < x && x < x1 + 1e-9;
    }

    public static double finiteOrOne(double d) {
        return Double.isFinite(d) ? d : 1;
    }

    public static double zeroToOne(double d) {
        return d == 0 ? 1 : d;
    }

    public static double nanToZero(double d) {
        return Double.isNaN(d) ? 0 : d;
    }

    // Returns the smaller value; a NaN second argument yields the first.
    public static double min(double d1, double d2) {
        // Conversely, a NaN first argument with a non-NaN second yields the second.
        return d1 < d2 || Double.isNaN(d2) ? d1 : d2;
    }

    public static int signOrValue(double x, int v) {
        // Zero and NaN both fall through to v.
        return x < 0 ? -1 : x > 0 ? 1 : v;
    }

    public static int signOrDefault(double x, int defaultReturn) {
        // NaN is not below 1e-9, so it reaches signum and casts to 0.
        return Math.abs(x) < 1e-9 ? defaultReturn : (int) Math.signum(x);
    }

    public static int signWithDeadZone(double x) {
        return Math.abs(x) < 0.4 ? 0 : (int) Math.signum(x);
    }

    public static int signOf(double x) {
        // Zero, -0.0 and NaN all give 1.
        return x < 0 ? -1 : 1;
    }

    public static double minOf(double... a) {
        double m = Double.NaN;
        for (double d : a) {
            // Later NaN elements are skipped, but a leading NaN is replaced by the next element.
            if (d < m || Double.isNaN(m))
                m = d;
        }
        return m;
    }

    public static double maxOf(double... a) {
        // As minOf: the first element is always taken, and an empty array yields NaN.
        double m = Double.NaN;
        for (double d : a) {
            if (d > m || Double.isNaN(m))
                m = d;
        }
        return m;
    }

    // Returns the larger value; a NaN second argument yields the first.
    public static double max(double d1, double d2) {
        return d1 > d2 || Double.isNaN(d2) ? d1 : d2;
    }

    public static double maxOfFour(double... a) {
        // Reads exactly a[0] to a[3]. Fewer than four elements throw
        // ArrayIndexOutOfBoundsException, extra ones are ignored, and NaNs never win, so four NaNs
        // give -∞.
        double val = Double.NEGATIVE_INFINITY;

        for (int i = 0; i < 4; i++) {
            double d;
            if ((d = a[i]) > val)
                val = d;
        }

        return val;
    }

    /**
     * A NaN x yields min(lower, upper), because max then returns lower; lower > upper gives upper
     * for any x.
     */
    public static double clampBounds(double lower, double x, double upper) {
        // The outcome depends on min and max as defined here.
        return min(max(lower, x), upper);
    }

    public static double clamp(double x0, double x, double x1) {
        // Unlike clampBounds, a NaN x passes through unchanged.
        return x < x0 ? x0 : x > x1 ? x1 : x;
    }

    public static double wrapAngle(double angle) {
        return FastTrig.wrapAngle(angle);
    }

    public static double normalizeAngle(double angle) {
        return FastTrig.normalizeAngle(angle);
    }

    public static double[] mapToDoubles(IntCollection ints, IntToDoubleFunction function) {
        double[] arr = new double[ints.size()];
        int upto = 0;

        // Fills the array in iterator order; the size read up front must match the number of
        // elements iterated.
        for (IntIterator it = ints.iterator(); it.hasNext(); ++upto)
            arr[upto] = function.applyAsDouble(it.nextInt());

        return arr;
    }

    public static double[] mapToDoubles(Collection<?> input, ToDoubleFunction mapping) {
        double[] arr = new double[input.size()];
        int off = 0;

        for (Object obj : input)
            arr[off++] = mapping.applyAsDouble(obj);

        return arr;
    }

    public static double[] sanitizeMatrix(double[] matrix) {
        // Only the first nine entries are checked; each non-finite one is logged and set to zero
        // in place, and the same array is returned.
        for (int i = 0; i < 9; i++) {
            if (!Double.isFinite(matrix[i])) {
                Log.logger.info("{}[{}] is not finite", matrix, i);
                matrix[i] = 0;
            }
        }
        return matrix;
    }

    public static Vec2 randomPoint() {
        return new Point(ThreadLocalRandom.current().nextDouble() * 1000, ThreadLocalRandom.current().nextDouble() * 1000);
    }

    public static boolean isAngleWithin(double a, double theta0, double theta1) {
        // Halving the wrapped span picks the shorter arc between the bounds, whatever their order.
        // E.g. theta0 = 3, theta1 = -3 gives a half-width of about 0.142 centered near π, so a = π
        // counts as inside.
        theta1 -= theta0;
        theta1 = FastTrig.wrapAngle(theta1);
        theta1 *= 0.5;

        theta0 += theta1;
        a -= theta0;
        a = FastTrig.wrapAngle(a);

        return Math.abs(a) <= Math.abs(theta1);
    }

    public static long doubleBitsNormalized(double d) {
        long bits = Double.doubleToRawLongBits(d);
        // Maps -0.0 to 0.0 so that values equal under == hash the same; NaN bit patterns are kept
        // as they are.
        return bits == NEG_ZERO_BITS ? ZERO_BITS : bits;
    }
}
