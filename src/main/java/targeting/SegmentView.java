package targeting;

/**
 * Angular extent plus the state it ends at.
 */
public interface SegmentView {
    /**
     * Bearing width of the segment.
     *
     * @return the bearing width
     */
    double width();

    /**
     * State vector for the segment.
     *
     * @return the state
     */
    Vec2 state();
}
