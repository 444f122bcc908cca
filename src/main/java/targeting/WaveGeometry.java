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

    default double distanceTravelledSquared(long time) {
        long elapsed;
        // Squared, and zero at or before the start, so it can be compared with squared distances.
        return (elapsed = time - this.getTime()) > 0L ? MathUtil.square(this.getBulletSpeed() * elapsed) : 0.0;
    }

    default double distanceTo(Vec2 point) {
        return MathUtil.distance(this.getCenter(), point);
    }

    default double distanceSquaredTo(Vec2 point) {
        return MathUtil.distanceSquared(this.getCenter(), point);
    }

    default double timeTo(Vec2 point) {
        return this.distanceTo(point) / this.getBulletSpeed();
    }

    default double timeBetween(long time, Vec2 point) {
        // Time left until the wave reaches the point; negative once it has passed.
        return (this.distanceTo(point) - this.distanceTravelled(time)) / this.getBulletSpeed();
    }

    default double timeBetweenOffset(long time, Vec2 point, double offset) {
        return (this.distanceTo(point) - offset - this.distanceTravelled(time)) / this.getBulletSpeed();
    }

    default boolean reachesBefore(long time, Vec2 point) {
        // Uses the next tick's radius, so a point is reached one tick early.
        if (this.distanceTravelledSquared(time + 1L) > MathUtil.distanceSquared(this.getCenter(), point)) return true;
        return false;
    }

    default boolean reaches(MotionState state) {
        return this.reachesBefore(state.getTime(), state.getPosition());
    }
}
