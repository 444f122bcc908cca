package targeting;

/**
 * Paints what it holds as it stands at the given battle time.
 */
public interface TimedPainter {
    void paint(ShapeRenderer g, long time);
}
