package targeting;

import java.util.EnumSet;

/**
 * A gun that computes firing angles for the targeting modes it declares.
 */
public interface GunComponent
{
    /**
     * @return the targeting modes this component computes
     */
    EnumSet supportedTypes();

    /**
     * Per-turn setup called before computeAngle; empty by default.
     */
    default void prepare(final RobotInfo target, final GunWave wave, final ShotShape sample)
    {
    }

    /**
     * Returns NaN when no angle can be given.
     */
    double computeAngle(TargetingMode shootMode, RobotInfo target, GunWave wave, ShotShape sample);
}
