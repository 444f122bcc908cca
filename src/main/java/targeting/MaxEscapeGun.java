package targeting;

import java.util.EnumSet;

/**
 * Lateral escape: aims at the end of the enemy's sideways run, capped by s.limit.
 */
public final class MaxEscapeGun
        implements GunComponent
{
    private static final EnumSet SUPPORTED;

    @Override
    public final EnumSet supportedTypes()
    {
        return MaxEscapeGun.SUPPORTED;
    }

    @Override
    public final double computeAngle(final TargetingMode mode, final RobotInfo s, final GunWave wave, final Sample2 sample)
    {
        final double speed = s.velocity;
        final double theta0 = wave.angle;
        final double vo = wave.velocity;
        final double fc0 = wave.direction;
        final double bulletSpeed = sample.bulletSpeed;
        final double maxDeltaBearing = s.limit;
        final double ac0 = fc0 * speed / bulletSpeed;
        // With ac0 at or above 1 in magnitude, asin is out of range and the angle may not be
        // usable.
        final double alpha = Math.abs(theta0) - MathUtil.fastAsin(ac0);
        final double la_len = Math.abs(ac0 / MathUtil.fastSin(alpha) * vo);
        final double clamped_la = Math.min(maxDeltaBearing, la_len);
        // A negative direction mirrors the angle through pi.
        final double theta = (s.direction < 0) ? MathUtil.wrapAngle(3.141592653589793 - theta0) : (-theta0);
        final double x = MathUtil.fastSin(theta) * clamped_la;
        final double y = MathUtil.fastCos(theta) * clamped_la + vo;
        return MathUtil.atan2(x, y);
    }

    static
    {
        SUPPORTED = EnumSet.of(TargetingMode.LT);
    }
}
