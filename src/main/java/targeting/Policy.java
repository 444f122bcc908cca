/*
 * Acceptance test for simulated motion, rebindable per state, with a score.
 */
package targeting;

public interface Policy {
    boolean accept(MotionState motion, Vector3 point, Mapping mapping);

    Policy forState(MovementState state);

    double getScore();

    default void configure(TargetEvaluator e) { }
}
