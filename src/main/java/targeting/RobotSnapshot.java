/*
 * Robot state with movement and sweep data combined.
 */
package targeting;

public interface RobotSnapshot extends MovementState, SweepState {
}
