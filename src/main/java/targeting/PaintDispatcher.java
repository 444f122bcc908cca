/*
 * Relays Robocode paint calls to PaintListeners through one reused renderer and drives the global
 * debug flag: a paint turns it on, and a pause with no paint since the last pause turns it off.
 */
package targeting;

import java.awt.Graphics2D;

public final class PaintDispatcher extends EventBase implements NoOpRobotHandler {
    private final Graphics2DRenderer renderer;
    private boolean painted;

    public PaintDispatcher() {
        super(PaintListener.class);
        this.renderer = new Graphics2DRenderer();
        this.painted = false;
    }

    @Override
    public final void onPaint(Graphics2D g) {
        SettingsRegistry.setDebug(true);
        this.painted = true;
        this.renderer.setGraphics(g);

        for (PaintListener listener : (Iterable<PaintListener>) listeners()) {
            // Reset per listener so none inherits the previous one's color.
            this.renderer.resetColor();
            listener.onPaint(this.renderer);
        }

    }

    @Override
    public final void onPause() {
        if (this.painted) {
            this.painted = false;
        } else {
            SettingsRegistry.setDebug(false);
        }

    }
}
