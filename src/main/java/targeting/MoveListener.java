/*
 * Called at each turn end with the shared GunControl.
 */
package targeting;

public interface MoveListener extends Listener {
    void onMove(GunControl context);
}
