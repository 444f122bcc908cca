/*
 * Builds one Aim per wave from target state, wave geometry and escape bounds; also refreshable.
 */
package targeting;

public interface AimFactory extends RefreshableItem {
  Aim createAim(RobotInfo entry, GunWave motion, WaveGeometry geometry, double distance, double minEscape, double maxEscape);
}
