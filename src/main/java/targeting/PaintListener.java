/*
 * Draws on the shared ShapeRenderer during a paint pass.
 */
package targeting;

public interface PaintListener extends Listener {
    void onPaint(ShapeRenderer renderer);
}
