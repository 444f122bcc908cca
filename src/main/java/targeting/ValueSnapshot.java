/*
 * A robot view whose time, energy, position, heading and speed all read through to the current
 * state event. getCount doubles as the robot id through index.
 */
package targeting;

/**
 * Robot view that delegates to its current state event.
 */
public interface ValueSnapshot extends SweepState {

    /**
     * Every default getter here calls this, so it must not return null.
     */
    RobotSnapshot currentEvent();

    @Override
    int getCount();

    /**
     * The robot id, which getCount returns.
     */
    default int index() {
        return getCount();
    }

    boolean isLeading();

    boolean isTrailing();

    @Override
    default long getTime() {
        return currentEvent().getTime();
    }

    @Override
    default double getEnergy() {
        return currentEvent().getEnergy();
    }

    @Override
    default Vec2 getPosition() {
        return currentEvent().getPosition();
    }

    @Override
    default double getHeading() {
        return currentEvent().getHeading();
    }

    @Override
    default double getSpeed() {
        return currentEvent().getSpeed();
    }

}
