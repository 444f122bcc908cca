/*
 * Path resolver that forwards every call unchanged to the wrapped resolver; subclasses cannot
 * override resolve.
 */
package targeting;

public abstract class DelegatingResolver implements BaseResolver {
    private final PathResolver resolver;

    public DelegatingResolver(PathResolver resolver) {
        this.resolver = resolver;
    }

    public final Vector3 resolve(MotionState state, Vec2 target, Vector3 out) {
        return resolver.resolve(state, target, out);
    }
}
