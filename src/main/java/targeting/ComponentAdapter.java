/*
 * Connects a Component to round, move and paint listeners. Battle start triggers update, each move
 * passes on the gun control, and each paint passes on the renderer.
 */
package targeting;

public final class ComponentAdapter implements RoundAdapter, MoveListener, PaintListener {
    private final Component delegate;

    public ComponentAdapter(Component delegate) {
        this.delegate = delegate;
    }

    public final void onBattleStart() {
        this.delegate.update();
    }

    public final void onMove(GunControl control) {
        this.delegate.onGunControl(control);
    }

    public final void onPaint(ShapeRenderer g) {
        this.delegate.paint(g);
    }
}
