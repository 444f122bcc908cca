/*
 * Adapter that forwards each move event to the gun's control handler and each paint request to its
 * paint method.
 */
package targeting;

public final class GunRenderer implements MoveListener, PaintListener {
    private final GunListener gun;

    public GunRenderer(GunListener gun) {
        this.gun = gun;
    }

    @Override
    public final void onMove(GunControl moveContext) {
        this.gun.onGunControl(moveContext);
    }

    @Override
    public final void onPaint(ShapeRenderer renderer) {
        this.gun.paint(renderer);
    }
}
