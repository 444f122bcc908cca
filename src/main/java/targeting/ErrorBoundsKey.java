package targeting;

/**
 * Map key made of six fields compared by exact equality; doubles are compared with ==.
 */
final class ErrorBoundsKey {
    private final int laps;
    private final long time;
    private final long bulletTime;
    private final double scale;
    private final double normals;
    private final double speed;

    ErrorBoundsKey(int laps, long time, long bulletTime, double scale, double normals, double speed) {
        this.laps = laps;
        this.time = time;
        this.bulletTime = bulletTime;
        this.scale = scale;
        this.normals = normals;
        this.speed = speed;
    }

    @Override
    public final boolean equals(Object obj) {
        if (obj == this) return true;
        if (!(obj instanceof ErrorBoundsKey)) return false;

        ErrorBoundsKey that = (ErrorBoundsKey) obj;
        return this.laps == that.laps
                && this.time == that.time
                && this.bulletTime == that.bulletTime
                && this.scale == that.scale
                && this.normals == that.normals
                && this.speed == that.speed;
    }

    @Override
    public final int hashCode() {
        // Standard 31-based hash combination over the same fields used by equals.
        int h = 31 + Integer.hashCode(laps);
        h = 31 * h + Long.hashCode(time);
        h = 31 * h + Long.hashCode(bulletTime);
        h = 31 * h + Double.hashCode(scale);
        h = 31 * h + Double.hashCode(normals);
        h = 31 * h + Double.hashCode(speed);
        return h;
    }
}
