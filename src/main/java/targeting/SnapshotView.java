package targeting;

/**
 * Robot view that delegates to its current state and exposes its movement history.
 */
public interface SnapshotView extends RadialSpan {

    /**
     * The state that all of the getters below read from, apart from position().
     */
    StatusSnapshot state();

    MovementState history();

    /**
     * The most power a bullet can have now: our energy, and never over 3.
     */
    default double getMaxPower() {
        return Math.min(getEnergy(), 3.0);
    }

    /**
     * This reads the movement history, not state(), so it can differ from getPosition() on the
     * same view.
     */
    default Vec2 position() {
        return history().getPosition();
    }

    @Override
    default long getTime() {
        return state().getTime();
    }

    @Override
    default double getEnergy() {
        return state().getEnergy();
    }

    @Override
    default Vec2 getPosition() {
        return state().getPosition();
    }

    @Override
    default double getHeading() {
        return state().getHeading();
    }

    @Override
    default double getSpeed() {
        return state().getSpeed();
    }

    @Override
    default double getInnerRadius() {
        return state().getInnerRadius();
    }

    @Override
    default double getOuterRadius() {
        return state().getOuterRadius();
    }

}
