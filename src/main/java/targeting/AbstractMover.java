package targeting;

public abstract class AbstractMover implements StepCursor {
    /**
     * Resolves the target from {@link #nextState} into a step.
     */
    protected final PathResolver mover;
    /**
     * One reused output vector, so each step's result is overwritten by the next call.
     */
    private final Vector3 buffer = new Vector3();

    public AbstractMover(PathResolver mover) {
        this.mover = mover;
    }

    /**
     * Target for the given motion state.
     *
     * @param m current motion state
     *
     * @return target passed to the resolver
     */
    protected abstract Vec2 nextState(MotionState m);

    @Override
    public final Vector3 moveStep(MotionState m) {
        // Resolve the target into a step, reusing the buffer.
        return mover.resolve(m, nextState(m), buffer);
    }
}
