package targeting;

import java.util.EnumSet;

/**
 * Lateral escape: aims at the end of the enemy's sideways run, capped by the target's limit.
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
    public final double computeAngle(final TargetingMode mode, final RobotInfo target, final GunWave wave, final ShotShape sample)
    {
        final double speed = target.velocity;
        final double theta0 = wave.angle;
        final double distance = wave.velocity;
        final double lateralDirection = wave.direction;
        final double bulletSpeed = sample.bulletSpeed;
        final double maxDeltaBearing = target.limit;
        final double speedRatio = lateralDirection * speed / bulletSpeed;
        // With speedRatio at or above 1 in magnitude, asin is out of range and the angle may not be
        // usable.
        final double alpha = Math.abs(theta0) - MathUtil.fastAsin(speedRatio);
        final double runLength = Math.abs(speedRatio / MathUtil.fastSin(alpha) * distance);
        final double clampedRun = Math.min(maxDeltaBearing, runLength);
        // A negative direction mirrors the angle through pi.
        final double theta = (target.direction < 0) ? MathUtil.wrapAngle(Math.PI - theta0) : (-theta0);
        final double x = MathUtil.fastSin(theta) * clampedRun;
        final double y = MathUtil.fastCos(theta) * clampedRun + distance;
        return MathUtil.atan2(x, y);
    }

    static
    {
        SUPPORTED = EnumSet.of(TargetingMode.LT);
    }
}
