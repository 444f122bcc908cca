/*
 * Resolver template: subclasses pick a target point for a heading and order, and the wrapped
 * resolver turns it into the result vector.
 */
package targeting;

public abstract class SampledResolver implements RingGenerator {
    private final PathResolver resolver;

    protected SampledResolver(PathResolver resolver) {
        this.resolver = resolver;
    }

    protected abstract Vec2 sample(MotionState state, double heading, int order);

    public final Vector3 apply(MotionState state, double heading, int order, Vector3 out) {
        // Order zero yields the zero vector without calling sample or the resolver.
        if (order == 0) {
            return out.set(Vector3.ORIGIN);
        }
        // The wrapped resolver writes the result into out and returns it.
        Vec2 target = sample(state, heading, order);
        return resolver.resolve(state, target, out);
    }
}
