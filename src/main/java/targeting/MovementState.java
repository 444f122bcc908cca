/*
 * Joins TimedState and MotionState, redeclaring the time, position, heading and speed getters.
 */
package targeting;

public interface MovementState extends TimedState, MotionState {
	@Override
	long getTime();

	@Override
	Vec2 getPosition();

	@Override
	double getHeading();

	@Override
	double getSpeed();
}
