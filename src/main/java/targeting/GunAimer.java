/*
 * Aims by walking a predicted path: each point from the trail source is taken one tick later, and
 * the first point that a simulated wave from the origin would reach by the following tick becomes
 * the target. The result is that target's bearing from the wave center minus the bearing to the
 * own position, wrapped.
 */
package targeting;

import java.util.Iterator;

public final class GunAimer implements PaintListener, AimFunction {
    private final BattleField source;
    private final SnapshotView ownState;
    private final TrailSource flattener;

    public GunAimer(BattleField source, TrailSource flattener) {
        this.source = source;
        this.ownState = source.snapshot();
        this.flattener = flattener;
    }

    @Override
    public final double aim(Vec2 origin, TrackState frame) {
        WaveGeometry wave = new SimulatedWave(frame, origin);
        long time = this.source.getTime();
        Vec2 last = null;

        Iterator iterator = ((Iterable<?>) this.flattener::points).iterator();
        Vec2 result;
        while (true) {
            if (!iterator.hasNext()) {
                result = last;

                break;
            }

            Vec2 candidate = (Vec2) iterator.next();
            // Time moves before the test, so the first point is checked against the radius two
            // ticks ahead.
            ++time;
            last = candidate;

            if (wave.distanceTravelledSquared(time + 1L) > wave.distanceSquaredTo(candidate)) {
                result = candidate;
                break;
            }
        }

        // null only when the trail gives no points; otherwise the last point is used if none is
        // reached.
        if (result == null) {
            return 0.0;
        } else {
            return MathUtil.wrapAngle(MathUtil.fastBearing(wave.getCenter(), result) - MathUtil.fastBearing(wave.getCenter(), this.ownState.state().getPosition()));
        }
    }

    @Override
    public final void onPaint(ShapeRenderer renderer) {
    }
}
