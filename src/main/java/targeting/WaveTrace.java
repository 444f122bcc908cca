package targeting;

/**
 * Previous-update values per robot used to derive deltas; reset puts NaN in the heading so the
 * first turn rate is zeroed.
 */
public final class WaveTrace {
    final Boundary source;
    final BattleField context;
    long lastTime;
    double lastHeading;
    double lastVelocity;
    int lastDirection;
    long lastBin;
    long lastOrbit;

    public WaveTrace(BattleField b, Boundary a) {
        this.source = a;
        this.context = b;
        reset();
    }

    public final void reset() {
        this.lastTime = -1L;
        this.lastHeading = Double.NaN;
        this.lastVelocity = 0.0;
        this.lastDirection = 1;
        this.lastBin = 0L;
        this.lastOrbit = 0L;
    }
}
