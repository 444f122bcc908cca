package targeting;

/**
 * Geometry of one robot as seen from another at a given time, together with
 * a hit count and the averaged lateral velocity.
 */
public final class GunWave implements TimedState {
    /**
     * Fallback used when no wave is stored; time -1 marks it as never recorded.
     */
    public static final GunWave NONE = new GunWave(-1L, 400.0, Math.PI / 2, 1.0, 0.0, 1, 0.0, 0.0);
    private long time;
    public final double velocity;
    public final double angle;
    public final double direction;
    public final double lateralOffset;
    public final int bin;
    public final double maxEscapeAngle;
    public final double minEscapeAngle;

    GunWave(long time, double velocity, double angle, double direction, double lateralOffset,
            int bin, double maxEscapeAngle, double minEscapeAngle) {
        this.time = time;
        this.velocity = velocity;
        this.angle = angle;
        this.direction = direction;
        this.lateralOffset = lateralOffset;
        this.bin = bin;
        this.maxEscapeAngle = maxEscapeAngle;
        this.minEscapeAngle = minEscapeAngle;
    }

    @Override
    public final long getTime() {
        return this.time;
    }

    @Override
    public final String toString() {
        return FieldDumper.dump(this);
    }
}
