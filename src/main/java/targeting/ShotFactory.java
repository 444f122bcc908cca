package targeting;

public final class ShotFactory {

    /**
     * Bounds are the gun ratios times the bullet power. For example, power 2 with ratios 0.5 and
     * 1.5 gives 1.0 and 3.0.
     */
    public static ProfileBounds createShot(BattleContext context, FeatureSpec spec) {
        RobotInfo robot = context.robot;
        GunWave position = context.wave;
        ShotShape gun = context.sample;
        int count = spec.signFor(robot, position);
        double power = gun.bulletPower;
        return new ProfileBounds(count, gun.lowRatio * power, gun.highRatio * power, power);
    }

}
