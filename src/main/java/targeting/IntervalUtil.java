/*
 * Angular interval helpers used for wave coverage. coverage reports how much of a robot's angular
 * width is left uncovered by center/half-width intervals. toCenterRadius converts start/end pairs
 * into that center/half-width form. unionOfIntervals merges any number of start/end series with a
 * sweep that handles intervals wrapping past the end of the angle range.
 */
package targeting;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class IntervalUtil {

    /** True when direction is within angle of target (both radians). */
    public static boolean withinRange(double centerRad, double targetRad, double angleRad) {
        return Math.abs(MathUtil.wrapAngle(targetRad - centerRad)) <= angleRad;
    }

    /** True when the interval around center overlaps the interval around otherCenter, given their half widths. */
    public static boolean isCovered(double center, double halfWidth, double otherCenter,
            double otherHalfWidth) {
        return (halfWidth + otherHalfWidth) - Math.abs(MathUtil.wrapAngle(otherCenter - center)) > 0.0;
    }

    /**
     * Returns 1 when there are no intervals; otherwise it sums each interval's overlap with the
     * robot and returns 1 − sum/robotWidth, floored at 0.
     */
    public static double coverage(double robotAngle, double robotWidth, PointSeries angularIntervals) {
        if (angularIntervals.isEmpty()) {
            return 1;
        } else {
            double sum = 0;
            PointCursor cursor = angularIntervals.cursor();

            while (cursor.hasNext()) {
                double intervalCenter = cursor.x();
                double intervalWidth = cursor.y();
                double smaller = intervalWidth;
                double larger = robotWidth;
                double overlap;
                // First estimate: both half widths minus the wrapped center distance, set to zero
                // when negative.
                if ((overlap = larger + smaller - Math.abs(MathUtil.wrapAngle(robotAngle - intervalCenter))) < 0.0) {
                    overlap = 0.0;
                } else {
                    if (intervalWidth > robotWidth) {
                        smaller = robotWidth;
                        larger = intervalWidth;
                    }

                    double distance = Math.abs(MathUtil.wrapAngle(robotAngle - intervalCenter));
                    // When the centers are closer than the difference of the half widths, one
                    // interval lies inside the other, so the overlap is twice the smaller half
                    // width.
                    if (distance < larger - smaller) {
                        overlap = smaller * 2.0;
                    } else if ((distance = smaller + larger - (2 * Math.PI - distance)) < 0.0) {
                        overlap -= 0.0;
                    } else {
                        overlap += distance;
                    }
                }

                sum += overlap;
                cursor.advance();
            }

            // For example, robotWidth 0.1 and one interval of half width 0.05 whose center is 0.1
            // away give overlap 0.15 − 0.1 = 0.05, so the result is 1 − 0.05/0.1 = 0.5.
            if (sum >= robotWidth) {
                return 0.0;
            } else {
                return 1.0 - sum / robotWidth;
            }
        }

    }


    public static Buffer toCenterRadius(Buffer intervals) {
        double[] pts = intervals.values;
        int len      = intervals.size();
        Buffer result = new Buffer(len);

        // Reads values in pairs, so the size should be even; each (start, end) becomes (center,
        // radius), with the radius half the normalized span, so (0.2, 0.6) gives (0.4, 0.2).
        for(int i = 0; i < len; i += 2) {
            double start = pts[i];
            double end = pts[i + 1];
            double radius = 0.5 * MathUtil.normalizeAngle(end - start);
            result.reserve();
            result.add(start + radius);
            result.add(radius);
        }

        return result;
    }



    public static Buffer unionOfIntervals(PointSeries... sources) {
        if (sources.length == 0) {
            return new Buffer(0);
        } else {
            List  events = new ArrayList();
            // Each (start, end) pair becomes +1 at its start and −1 at its end.
            PointConsumer consumer = (start, end) -> {
                events.add(new SweepEvent(start, 1));
                events.add(new SweepEvent(end, -1));
            };

            for (PointSeries source : sources) {
                source.forEach(consumer);
            }

            // The sort is stable and compares position only, so events at equal positions keep
            // insertion order; touching intervals (1, 2) and (2, 3) therefore stay separate.
            Collections.sort(events);
            int minDepth = 1061109567;
            int depth = 0;

            // minDepth ends as the lowest running depth; it drops below zero when an interval
            // wraps, because its end sorts before its start.
            for (SweepEvent evt : (List<SweepEvent>) events) {
                if ((depth += evt.delta) < minDepth) {
                    minDepth = depth;
                }
            }

            List boundaries = new ArrayList();
            // Starting at −minDepth keeps the level from going negative, so a wrapped interval
            // counts as open from the start of the sweep.
            int level = Math.max(0, -minDepth);

            // Records an opening event when the level leaves zero and a closing event when it
            // returns to zero.
            for (SweepEvent evt :  (List<SweepEvent> )events) {
                if (evt.delta > 0) {
                    if (level == 0) {
                        boundaries.add(evt);
                    }

                    level += evt.delta;
                } else {
                    if ((level += evt.delta)  == 0) {
                        boundaries.add(evt);
                    }
                }
            }

            Buffer result = new Buffer(boundaries.size());
            int index = 0;
            int end;
            SweepEvent first;
            // A leading close means the union wraps: the last open and the first close form one
            // interval, which is emitted first; (1, 2) and (5.5, 0.5) give close 0.5, open 1,
            // close 2, open 5.5, so the result is (5.5, 0.5), (1, 2).
            if ((end = boundaries.size()) >= 2
                    && (first = (SweepEvent) boundaries.get(0)).delta < 0) {
                SweepEvent last;
                if ((last = (SweepEvent) boundaries.get(end - 1)).delta <= 0) {
                    Log.logger.info("unbalanced indices");
                    return new Buffer(0);
                }
                ++index;
                --end;
                result.reserve();
                result.add(last.position);
                result.add(first.position);
            }

            while (index < end) {
                SweepEvent open = (SweepEvent) boundaries.get(index);
                SweepEvent close = (SweepEvent) boundaries.get(index + 1);
                // Pairs that are not open-then-close are logged and skipped.
                if (open.delta > 0 && close.delta < 0) {
                    result.reserve();
                    result.add(open.position);
                    result.add(close.position);
                } else {
                    Log.logger.info("unbalanced indices");
                }

                index += 2;
            }

            return result;
        }
    }

}
