/*
 * Maps a state, a heading and an order to a Vector3, given an out vector.
 */
package targeting;

public interface RingGenerator {
   Vector3 apply(MotionState state, double heading, int order, Vector3 out);
}
