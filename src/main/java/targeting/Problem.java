/*
 * Search problem that expands states into candidate inputs and maps an input plus a motion to a
 * displacement. The two-argument evaluate allocates a new scratch Point on every call.
 */
package targeting;

public interface Problem {
    boolean isDone();

    Object getRoot();

    Object apply(Object input);

    Iterable expand(MovementState state, Object input, int depth);

    default Vector3 evaluate(Object input, MotionState motion) {
        return evaluate(input, motion, new Point());
    }

    Vector3 evaluate(Object input, MotionState motion, Point scratch);

    default void setup(WaveGeometry geometry) {
    }
}
