/*
 * Gives two quick lateral estimates from the target's velocity, signed by the wave direction and
 * divided by bullet speed. LT_SIMPLE returns asin of that ratio, LT_SIMPLE2 returns the ratio
 * times asin(30 / wave.velocity), and other modes get NaN.
 */
package targeting;

import java.util.EnumSet;

public final class SimpleLateralGun
        implements GunComponent
{
    private static final EnumSet SUPPORTED;

    @Override
    public final EnumSet supportedTypes()
    {
        return SimpleLateralGun.SUPPORTED;
    }

    @Override
    public final double computeAngle(final TargetingMode shootMode, final RobotInfo robot, final GunWave wave, final ShotShape sample)
    {
        final double lateralRatio = wave.direction * robot.velocity / sample.bulletSpeed;

        if (shootMode == TargetingMode.LT_SIMPLE)
        {
            // Velocity 8, direction 1 and bullet speed 14 give a ratio of 0.571 and an angle of
            // about 0.608 radians.
            return MathUtil.fastAsin(lateralRatio);
        }

        if (shootMode == TargetingMode.LT_SIMPLE2)
        {
            // With wave.velocity 300 this is 0.1, so asin gives about 0.1002, scaled by the ratio.
            final double angVel = 30.0 / wave.velocity;
            return lateralRatio * MathUtil.fastAsin(angVel);
        }
        return Double.NaN;
    }

    static
    {
        SUPPORTED = EnumSet.of(TargetingMode.LT_SIMPLE, TargetingMode.LT_SIMPLE2);
    }
}
