/*
 * Previous reading of one robot for WaveDetector's differencing. reset marks no prior update: time
 * −1, NaN heading so the first angular velocity becomes 0, forward direction, zeroed counters.
 */
package targeting;

public final class WaveTrace {
    final Boundary boundary;
    final BattleField context;
    long lastTime;
    double lastHeading;
    double lastVelocity;
    int lastDirection;
    long lastSinceReverse;
    long lastSinceDecel;

    public WaveTrace(BattleField context, Boundary boundary) {
        this.boundary = boundary;
        this.context = context;
        reset();
    }

    public final void reset() {
        this.lastTime = -1L;
        this.lastHeading = Double.NaN;
        this.lastVelocity = 0.0;
        this.lastDirection = 1;
        this.lastSinceReverse = 0L;
        this.lastSinceDecel = 0L;
    }
}
