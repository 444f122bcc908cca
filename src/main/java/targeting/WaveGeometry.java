package targeting;

/**
 * Geometry of a wave spreading from its center at getBulletSpeed per tick from getTime.
 */
public interface WaveGeometry extends TrackSource {
    @Override
    TrackState getState();

    @Override
    Vec2 getCenter();

    default TrackState getFrame() {
        return this.getState();
    }

    default Vec2 origin() {
        return this.getCenter();
    }

    /** The damage a hit from this wave does. */
    default double weight() {
        return this.getOuterRadius();
    }

    default double distanceTravelled(long time) {
        // Negative before the wave's start time.
        return this.getBulletSpeed() * (time - this.getTime());
    }

    default double clampedDistance(long time) {
        long elapsed;
        // Squared, and zero at or before the start, so it can be compared with squared distances.
        return (elapsed = time - this.getTime()) > 0L ? MathUtil.square(this.getBulletSpeed() * elapsed) : 0.0;
    }

    default double distanceTo(Vec2 spec) {
        return MathUtil.distance(this.getCenter(), spec);
    }

    default double distanceFrom(Vec2 spec) {
        return MathUtil.distanceSquared(this.getCenter(), spec);
    }

    default double timeTo(Vec2 spec) {
        return this.distanceTo(spec) / this.getBulletSpeed();
    }

    default double timeBetween(long time, Vec2 spec) {
        // Time left until the wave reaches the spec; negative once it has passed.
        return (this.distanceTo(spec) - this.distanceTravelled(time)) / this.getBulletSpeed();
    }

    default double timeBetweenOffset(long time, Vec2 spec, double offset) {
        return (this.distanceTo(spec) - offset - this.distanceTravelled(time)) / this.getBulletSpeed();
    }

    default boolean reachesBefore(long time, Vec2 spec) {
        // Uses the next tick's radius, so a spec is reached one tick early.
        if (this.clampedDistance(time + 1L) > MathUtil.distanceSquared(this.getCenter(), spec)) return true;
        return false;
    }

    default boolean reaches(MotionState state) {
        return this.reachesBefore(state.getTime(), state.getPosition());
    }
}
