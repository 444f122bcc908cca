/*
 * Tracks which robots a wave has swept past and the angular intervals they occupied when it did.
 * buildPath seeds a SearchState with the ids present at the wave's fire time, plus 0 and the
 * wave's count, then calls refine. Each refine call takes every id still in the mask that the wave
 * has reached, finds where the wave reached it, removes the id and records the crossing's angular
 * interval in offsets.
 */
package targeting;

import java.util.ListIterator;

public final class ScanPathFinder {

    private final BattleField source;

    public ScanPathFinder(BattleField source) {
        this.source = source;
    }


    public final SearchState buildPath(WaveGeometry wave) {
        BitVector bits;
        (bits = new BitVector(source.idsAt(wave.fireTime()))).add(0);
        bits.add(wave.getCount());
        SearchState result = new SearchState(bits);
        this.refine(wave, result);
        return result;
    }

    public final boolean refine(WaveGeometry wave, SearchState state) {
        boolean refined = false;
        // EMPTY is recognized by identity and is never refined.
        if (state == SearchState.EMPTY) {
            return refined;
        } else {
            MutableIntSet mask = state.mask;
            Buffer offsets = state.offsets;
            MutableIntIterator iter = mask.mutableIterator();

            while (iter.hasNext()) {
                int index = iter.next();
                Vec2 crossing;
                if ((crossing = findCrossing(wave, index)) != null) {
                    double distance;
                    // A crossing within 36 of the origin drops the id without adding an interval.
                    if ((distance = MathUtil.distance(wave.origin(), crossing)) > 36.0) {
                        double angle = MathUtil.fastBearing(wave.origin(), crossing);
                        // halfWidth spans 18 either side of the crossing: at distance 100 it is
                        // atan(0.18), about 0.18 radians.
                        double halfWidth = MathUtil.fastAtan(18.0 / distance);
                        offsets.reserve();
                        offsets.add(angle - halfWidth);
                        offsets.add(angle + halfWidth);
                        // refine reports true only when it has added an interval.
                        refined = true;
                    }

                    iter.remove();
                }
            }

            return refined;
        }
    }

    // position where the wave first reaches the snapshots of the given index, or null if it has not
    private Vec2 findCrossing(WaveGeometry wave, int index) {
        RobotSnapshot latest = source.stateOf(index);
        if (wave.reaches(latest)) {
            RobotSnapshot previous = null;
            // Walks the snapshots from the fire time on; the first one the wave reaches is the
            // crossing, interpolated against the snapshot before it.
            ListIterator iterator = source.iteratorAt(index, wave.fireTime());
            while (iterator.hasNext()) {
                RobotSnapshot current = (RobotSnapshot) iterator.next();
                if (wave.reaches(current)) {
                    if (previous == null) {
                        Log.logger.info("last == null");
                        return current.getPosition();
                    }
                    return CrossingInterpolator.interpolate(wave, previous, current);
                }
                previous = current;
            }
            Log.logger.info("not in iterator");
            // When the wave reaches no snapshot from the fire time on, the latest position is
            // used.
            return latest.getPosition();
        }
        return null;
    }
}
