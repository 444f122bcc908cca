package targeting;

/**
 * Picks the robot's colour and hands it to the setter; ColorBroadcaster asks at each round start.
 */
public interface ColorTarget extends Listener {
    /**
     * Called at every round start for each registered target, in registration order.
     */
    void applyTo(ColorSetter setter);
}
