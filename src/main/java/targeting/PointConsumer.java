package targeting;

/**
 * Receives one x,y point at a time.
 */
public interface PointConsumer {
    /**
     * Takes the coordinates as two doubles, so callers need not build a Vec2 for each point.
     */
    void accept(double x, double y);
}
