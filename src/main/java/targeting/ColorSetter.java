package targeting;

import java.awt.Color;

/**
 * Gives the robot a colour.
 */
public interface ColorSetter {
    /**
     * ColorBroadcaster passes a setter that paints the body, gun and radar.
     */
    void applyColor(Color color);
}
