/*
 * Wave used by PayloadWaveManager. It stores its source snapshot, current center and payload, and
 * caches two values that the manager checks after each tick. Moving the center through
 * setTargetPoint recomputes limitSquared with the supplied function. updateTravelled stores the
 * distance covered at a given time. The broken flag can only be set, never cleared.
 */
package targeting;

import java.util.function.ToDoubleFunction;

final class ManagedWave implements ActiveWave {
    private final int owner;
    private final ToDoubleFunction limitFn;
    private final double innerRadius;

    private BulletSnapshot source;
    private Vec2 targetPoint;
    double limitSquared;
    double travelled;
    Object data;
    boolean broken = false;

    ManagedWave(BulletSnapshot source, Vec2 origin, ToDoubleFunction limitFn) {
        this.source = source;
        owner = source.owner;
        this.limitFn = limitFn;
        // The bullet speed is taken once from the interface default and kept fixed.
        innerRadius = ActiveWave.super.getBulletSpeed();
        // Runs after limitFn is assigned, because it evaluates limitFn for the first center.
        setTargetPoint(origin);
    }

    @Override
    public final Vec2 getCenter() {
        return targetPoint;
    }

    @Override
    public final void setTargetPoint(Vec2 targetPoint) {
        this.targetPoint = targetPoint;
        limitSquared = limitFn.applyAsDouble(targetPoint);
    }

    @Override
    public final int getCount() {
        return owner;
    }

    @Override
    public final double getBulletSpeed() {
        return innerRadius;
    }

    @Override
    public final Object getData() {
        return data;
    }

    @Override
    public final void markBroken() {
        broken = true;
    }

    @Override
    public final boolean isBroken() {
        return broken;
    }

    final void updateTravelled(long time) {
        travelled = distanceTravelled(time);
    }

    @Override
    public final String toString() {
        return getClass().getSimpleName() + "{" + source + '}';
    }

    @Override
    public final TrackState getState() {
        // The source snapshot serves as the track state.
        return source;
    }
}
