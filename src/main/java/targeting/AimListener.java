/*
 * Receives an AimInfo for the robot at a given index.
 */
package targeting;

public interface AimListener extends Listener {
    void onAimUpdate(int index, AimInfo data);
}
