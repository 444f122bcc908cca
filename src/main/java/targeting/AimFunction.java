/*
 * Computes an aim angle from an origin point and a track frame.
 */
package targeting;

public interface AimFunction {
    double aim(Vec2 origin, TrackState frame);
}
