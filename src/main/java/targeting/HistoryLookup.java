/*
 * Returns the stored sample for a time from a time-sorted list. When no sample matches exactly, it
 * interpolates linearly between the two samples around that time, or extrapolates from the first
 * or last pair at either end.
 */
package targeting;

import java.util.List;

/**
 * Returns the movement sample at a given time, interpolating between neighbouring samples when none matches exactly.
 */
public final class HistoryLookup {

    HistoryLookup() {
    }

    public static MovementState interpolateAt(List list, long time) {
        int index;
        // A negative result carries the insertion point as -(point) - 1, which is decoded below.
        if ((index = TimedHistory.search(list, time)) >= 0) {
            return (MovementState) list.get(index);
        }

        int size;
        if ((size = list.size()) == 0) {
            throw new IllegalStateException(HistoryLookup.class.getSimpleName() + ": buf.size = 0");
        }

        // A single sample cannot be interpolated, so its values are copied under the requested
        // time.
        if (size == 1) {
            MovementState only = (MovementState) list.get(0);
            return new TimedSample(
                    time,
                    only.getHeading(),
                    only.getSpeed(),
                    only.getPosition());
        }

        int upper;
        // Past the end, the last pair is used. For times 10 and 20 with a query of 25, upper is 1
        // and lower is 0, giving fraction 1.5, which extrapolates.
        if ((upper = (-index) - 1) == size) {
            upper = upper - 1;
        }

        int lower;
        // Before the first sample, the first pair is used. Times 10 and 20 with a query of 5 give
        // fraction -0.5.
        if (upper == 0) {
            lower = 0;
            upper = 1;
        } else {
            lower = upper - 1;
        }

        MovementState start = (MovementState) list.get(lower);
        MovementState end = (MovementState) list.get(upper);
        long startTime = start.getTime();
        double fraction = 1.0 * (time - startTime) / (end.getTime() - startTime);
        // Heading uses angle interpolation, and speed is kept within -8 to 8 even when
        // extrapolated.
        return new TimedSample(
                time,
                MathUtil.lerpAngle(start.getHeading(), end.getHeading(), fraction),
                MathUtil.clampBounds(-8.0,
                        MathUtil.lerp(start.getSpeed(), end.getSpeed(), fraction),
                        8.0),
                MathUtil.lerpPoint(start.getPosition(), end.getPosition(), fraction));
    }

}
