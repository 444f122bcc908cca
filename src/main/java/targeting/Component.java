/*
 * Gun component whose hooks all default to no-ops, so implementors override only the ones they
 * need.
 */
package targeting;

public interface Component extends GunControlListener, Paintable {
    @Override
    default void onGunControl(GunControl control) {
    }

    @Override
    default void paint(ShapeRenderer g) {
    }

    default void update() {
    }

    default void cleanup() {
    }
}
