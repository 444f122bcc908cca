package targeting;

/**
 * Bundles the inputs for ShotFactory. createShot reads only robot, position and gun.
 */
public final class BattleContext {
    public final RobotInfo robot;
    public final GunWave position;
    public final Sample2 gun;
    final MovementState history;

    public BattleContext(RobotInfo robot, GunWave position, Sample2 gun, MovementState shotHistory2) {
        this.robot = robot;
        this.position = position;
        this.gun = gun;
        this.history = shotHistory2;
    }
}
