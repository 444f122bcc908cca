package targeting;

import java.util.List;

/**
 * Returns the movement sample at a given time, interpolating between neighbouring samples when none matches exactly.
 */
public final class HistoryLookup {

    HistoryLookup() {
    }

    /**
     * Returns the exact sample if there is one, a copy of the only sample, or a straight-line
     * estimate between two neighbours. The list must be sorted by time and must not be empty.
     */
    public static MovementState interpolateAt(List list, long time) {
        int select;
        if ((select = TimedHistory.search(list, time)) >= 0) {
            return (MovementState) list.get(select);
        }

        int last;
        if ((last = list.size()) == 0) {
            throw new IllegalStateException(HistoryLookup.class.getSimpleName() + ": buf.size = 0");
        }

        if (last == 1) {
            MovementState only = (MovementState) list.get(0);
            return new TimedSample(
                    time,
                    only.getHeading(),
                    only.getSpeed(),
                    only.getPosition());
        }

        int i;
        // Past the end, the last two samples are used, so the result extrapolates forward.
        if ((i = (-select) - 1) == last) {
            i = i - 1;
        }

        int i1;
        // Before the start, the first two samples are used, which gives a negative fraction and
        // extrapolation backward.
        if (i == 0) {
            i1 = 0;
            i = 1;
        } else {
            i1 = i - 1;
        }

        MovementState before = (MovementState) list.get(i1);
        MovementState after = (MovementState) list.get(i);
        MovementState start = before;
        MovementState end = after;
        long time1 = time;
        long startTime = start.getTime();
        // For example, samples at 10 and 14 queried at 11 give 0.25.
        double fraction = 1.0 * (time1 - startTime) / (end.getTime() - startTime);
        return new TimedSample(
                time1,
                MathUtil.lerpAngle(start.getHeading(), end.getHeading(), fraction),
                MathUtil.clampBounds(-8.0,
                        MathUtil.lerp(start.getSpeed(), end.getSpeed(), fraction),
                        8.0),
                MathUtil.lerpPoint(start.getPosition(), end.getPosition(), fraction));
    }

}
