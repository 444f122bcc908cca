package targeting;

/**
 * Returns an aim angle for an origin and frame.
 */
public interface AimFunction {
    double aim(LayerSpec origin, Frame frame);
}
