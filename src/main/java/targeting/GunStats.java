package targeting;

/**
 * The two signs hold the last nonzero bearing and lateral-velocity signs; reset restores
 * lateralSign only, leaving bearingSign as it was.
 */
public final class GunStats {
    int bearingSign;
    int lateralSign;
    final SampleWindow lateralVelocities;

    public GunStats() {
        this.bearingSign = 1;
        this.lateralSign = 1;
        this.lateralVelocities = new SampleWindow();
        reset();
    }

    public final void reset() {
        this.lateralSign = 1;
        this.lateralVelocities.reset();
    }
}
