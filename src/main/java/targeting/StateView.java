/*
 * Adds no members of its own to MotionState.
 */
package targeting;

public interface StateView extends MotionState {
}
