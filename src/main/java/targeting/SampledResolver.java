package targeting;

/**
 * Picks a target with sample and then resolves a path to it.
 */
public abstract class SampledResolver implements RingGenerator {
    private final PathResolver resolver;

    protected SampledResolver(PathResolver resolver) {
        this.resolver = resolver;
    }

    protected abstract Vec2 sample(MotionState state, double radius, int samples);

    public final Vector3 apply(MotionState state, double radius, int samples, Vector3 out) {
        // Zero samples yields the zero vector without calling sample or the resolver.
        if (samples == 0) {
            return out.set(Vector3.ORIGIN);
        }
        Vec2 target = sample(state, radius, samples);
        return resolver.resolve(state, target, out);
    }
}
