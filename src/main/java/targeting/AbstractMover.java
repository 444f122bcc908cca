package targeting;

public abstract class AbstractMover implements StepCursor {
    /**
     * Resolves the target from {@link #targetFor} into a step.
     */
    protected final PathResolver resolver;
    /**
     * One reused output vector, so each step's result is overwritten by the next call.
     */
    private final Vector3 buffer = new Vector3();

    public AbstractMover(PathResolver resolver) {
        this.resolver = resolver;
    }

    /**
     * Target for the given motion state.
     *
     * @param state current motion state
     *
     * @return target passed to the resolver
     */
    protected abstract Vec2 targetFor(MotionState state);

    @Override
    public final Vector3 moveStep(MotionState state) {
        // Resolve the target into a step, reusing the buffer.
        return resolver.resolve(state, targetFor(state), buffer);
    }
}
