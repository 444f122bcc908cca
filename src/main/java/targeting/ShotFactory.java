package targeting;

public final class ShotFactory {

    /**
     * Bounds are the gun ratios times scale. For example, scale 2 with ratios 0.5 and 1.5 gives
     * 1.0 and 3.0.
     */
    public static ProfileBounds createShot(BattleContext context, FeatureSpec spec) {
        RobotInfo robot = context.robot;
        GunWave position = context.wave;
        ShotShape gun = context.sample;
        int count = spec.signFor(robot, position);
        double scale = gun.scale;
        return new ProfileBounds(count, gun.lowRatio * scale, gun.highRatio * scale, scale);
    }

}
