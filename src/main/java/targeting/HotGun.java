/*
 * Returns a zero angle for the HOT mode whatever the inputs; HOT is the only mode declared.
 */
package targeting;

import java.util.EnumSet;

public final class HotGun
        implements GunComponent
{
    private static final EnumSet SUPPORTED;

    @Override
    public final EnumSet supportedTypes()
    {
        return HotGun.SUPPORTED;
    }

    @Override
    public final double computeAngle(final TargetingMode mode, final RobotInfo target, final GunWave wave, final ShotShape sample)
    {
        return 0.0;
    }

    static
    {
        SUPPORTED = EnumSet.of(TargetingMode.HOT);
    }
}
