/*
 * Keeps the segment pair from SegmentSolver.solve per SegmentKey, empties the map on each onTick,
 * and turns the pair into Bounds on every call. The generator is an OffsetStep over an
 * ArcResolver, both built on the hull given to the constructor.
 */
package targeting;

import java.util.HashMap;
import java.util.Map;

public final class SegmentCache implements RoundAdapter, PaintListener,
        BoundsProvider {
    private final Map cache = new HashMap();
    private final RingGenerator generator;

    public SegmentCache(Boundary hull) {
        generator = new OffsetStep(new ArcResolver(hull), hull);
    }

    @Override
    public final void onTick() {
        cache.clear();
    }

    @Override
    public final Bounds bounds(int laps, MotionState start, TrackSource track, boolean forceFresh) {
        SegmentKey key = new SegmentKey(laps, start.getTime(), track.getTime(),
                track.getBulletPower(), track.getCenter().x(), track.getCenter().y());

        SnapshotSegment[] result;
        if ((result = (SnapshotSegment[]) cache.get(key)) != null) {
            return boundsOf(result);
        }
        result = SegmentSolver.solve(generator, start, track);
        cache.put(key, result);
        return boundsOf(result);
    }

    private static Bounds boundsOf(SnapshotSegment[] segments) {
        // Low is the negated width of segment 0, from the direction -1 solve; high is the width of
        // segment 1.
        return new Bounds(-segments[0].width(), segments[1].width());
    }

    @Override
    public final void onPaint(ShapeRenderer g) {
    }
}
