package targeting;

import java.util.Iterator;

/**
 * The robot's predicted path: one position (a Vec2) per future tick.
 */
public interface TrailSource {
    /**
     * Elements must be Vec2. One object may be moved along between elements, so readers copy each
     * one.
     */
    Iterator points();
}
