/*
 * Declares how a movement vector is computed for orbiting a center.
 */
package targeting;

public interface ArcStrategy {
   Vector3 place(MotionState state, Vec2 center, int direction, int orbitDirection, double factor, Point target);
}
