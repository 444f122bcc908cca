/*
 * Geometry helpers: a direction sign from velocity and acceleration, and a search for the densest
 * overlap among weighted intervals.
 */
package targeting;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class OverlapMath {
    /**
     * Flips the sign when velocity is near zero, or when acceleration is not near zero and has the
     * opposite sign to velocity.
     */
    public static int orientSign(RobotInfo r, int sign) {
        return (Math.abs(r.velocity) < 1.0E-9) | (Math.abs(r.acceleration) > 1.0E-9) & (r.acceleration * r.velocity < 0.0) ? -sign : sign;
    }

    /**
     * bounds holds a start and end per density, so it needs at least twice densities.length
     * entries; empty densities give NaN.
     */
    public static double overlapBound(double[] bounds, double[] densities, double min, double max) {
        int len;
        if ((len = densities.length) == 0) {
            return Double.NaN;
        } else {
            List intervals = new ArrayList();
            int i = 0;

            for (int j = 0; i < len; j += 2) {
                double start = bounds[j];
                double end = bounds[j + 1];
                if (start >= end) {
                    Log.logger.info("{} >= {}", start, end);
                } else if (!((end < min) | (max < start))) {
                    intervals.add(new IntervalEdge(start, densities[i]));
                    intervals.add(new IntervalEdge(end, -densities[i]));
                }
                ++i;
            }

            if (intervals.isEmpty()) {
                // No usable interval: min when bounds has any spread, else max.
                return MathUtil.maxOf(bounds) > MathUtil.minOf(bounds) ? min : max;
            }

            // Collections.sort is stable, so edges at the same position keep insertion order.
            Collections.sort(intervals);
            IntervalEdge bestStart = null;
            IntervalEdge bestEnd = null;
            boolean lastStartCandidate = false;
            double bestScore = 0.0;
            double score = 0.0;

            // Sweep the sorted edges, tracking where the running density peaks and the first drop after it
            for (Object item : intervals) {
                IntervalEdge event = (IntervalEdge) item;
                if ((event.weight < 0.0) & lastStartCandidate) {
                    bestEnd = event;
                    lastStartCandidate = false;
                }

                if ((score += event.weight) > bestScore) {
                    bestScore = score;
                    lastStartCandidate = true;
                    bestStart = event;
                }
            }

            // E.g. [0,4] and [2,6] with density 1: the peak of 2 opens at 2 and the first drop is
            // at 4, so the result is the midpoint of 2 and 4. With no positive peak, such as all
            // densities 0, NaN is returned.
            if (bestStart != null && bestEnd != null) {
                return MathUtil.midpoint(bestStart.position, bestEnd.position);
            }
            Log.logger.info("{} {} contains null", bestStart, bestEnd);
            return Double.NaN;
        }
    }
}
