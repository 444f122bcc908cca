package targeting;

/**
 * Bundles the inputs for ShotFactory. createShot reads only robot, wave and sample.
 */
public final class BattleContext {
    public final RobotInfo robot;
    public final GunWave wave;
    public final ShotShape sample;
    final MovementState history;

    public BattleContext(RobotInfo robot, GunWave wave, ShotShape sample, MovementState history) {
        this.robot = robot;
        this.wave = wave;
        this.sample = sample;
        this.history = history;
    }
}
