package targeting;

/**
 * Marker for the listeners of keyboard and mouse input.
 */
public interface InputListener extends Listener {
}
