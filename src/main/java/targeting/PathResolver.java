/*
 * Resolves a target into a Vector3 for a motion state, writing into a caller-given vector; the
 * two-argument form allocates a new one.
 */
package targeting;

public interface PathResolver {
    default Vector3 resolve(MotionState state, Vec2 target) {
        return resolve(state, target, new Vector3());
    }

    Vector3 resolve(MotionState state, Vec2 target, Vector3 out);
}
