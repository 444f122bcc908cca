package targeting;

import java.util.List;

public final class ShapeUtils {

    /** Flattens a {@link WeightedView}'s keys into alternating
     *  {@code [low, high, low, high, ...]} doubles. */
    public static double[] toDoubleArray(WeightedView view) {
        // Two slots per interval, so the array length is exactly twice the result size; an empty
        // result gives an empty array.
        double[] bounds = new double[view.size() * 2];
        int i = 0;
        // The unchecked cast assumes every key is an Interval; any other key type fails with a
        // ClassCastException here.
        for (Interval iv : (List<Interval>) view.keyList()) {
            bounds[i++] = iv.low;
            bounds[i++] = iv.high;
        }
        return bounds;
    }

    /** Builds a {@link DefaultWave} from the source's state; {@code chargeFactor}
     *  and {@code lateralVelocity} are divided by the source's max escape angle. */
    public static DefaultWave buildTransform(TrackSource src,
            double lateralDir, double chargeFactor, double lateralVelocity,
            double advancingVelocity) {
        // A zero escape angle makes the two divided fields infinite or NaN rather than throwing.
        double maxEscapeAngle = src.getMaxEscapeAngle();
        Vec2 center = src.getCenter();
        return new DefaultWave(
                center.x(), center.y(),
                maxEscapeAngle, src.getBulletSpeed(),
                chargeFactor / maxEscapeAngle, lateralVelocity / maxEscapeAngle,
                src.getTime(),
                lateralDir, advancingVelocity,
                src.getBulletPower());
    }
}
