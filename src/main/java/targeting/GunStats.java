package targeting;

/**
 * The two factors hold the last nonzero signs; reset restores factorY only, leaving factorX as it
 * was.
 */
public final class GunStats {
    int factorX;
    int factorY;
    final SampleWindow bearingStats;

    public GunStats() {
        this.factorX = 1;
        this.factorY = 1;
        this.bearingStats = new SampleWindow();
        reset();
    }

    public final void reset() {
        this.factorY = 1;
        this.bearingStats.reset();
    }
}
