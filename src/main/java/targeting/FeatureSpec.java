package targeting;

/**
 * Rules for the target's lateral-direction sign (+1 or -1), which segments the feature stores.
 */
public enum FeatureSpec {
    /** The lateral sign, turned over while the robot stands or slows down, as it is about to reverse. */
    kAccLatDir,
    /** Like kAccLatDir, but only slowing down turns it over. */
    kAccLatDirLegacy,
    /** The sign of the lateral velocity. */
    kVelLatDir;

    public final int indexOf(RobotInfo r, GunWave w) {
        switch (this) {
            case kAccLatDir:
                return OverlapMath.orientSign(r, w.bin);
            case kAccLatDirLegacy:
                // Velocity 6 with acceleration -1 gives a negative product, so the sign flips;
                // zero acceleration keeps the sign.
                return r.acceleration * r.velocity < 0.0 ? -w.bin : w.bin;
            default:
                return w.bin;
        }
    }

    public final int signFor(RobotInfo r, GunWave w) {
        // Gives the same result as indexOf.
        return indexOf(r, w);
    }
}
