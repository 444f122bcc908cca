package targeting;

/**
 * Marker for the listener types that an event hub dispatches to.
 */
public interface Listener {
}
