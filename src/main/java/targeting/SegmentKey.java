/*
 * Hash-map key for SegmentCache made of a lap count, two tick times, a power value and a center
 * point's coordinates; instances are immutable.
 */
package targeting;

final class SegmentKey {
    private final int laps;
    private final long time;
    private final long bulletTime;
    private final double scale;
    private final double centerX;
    private final double centerY;

    SegmentKey(int laps, long time, long bulletTime, double scale, double centerX, double centerY) {
        this.laps = laps;
        this.time = time;
        this.bulletTime = bulletTime;
        this.scale = scale;
        this.centerX = centerX;
        this.centerY = centerY;
    }

    @Override
    public final boolean equals(Object obj) {
        if (obj == this) return true;
        if (!(obj instanceof SegmentKey)) return false;

        SegmentKey that = (SegmentKey) obj;
        // Equality is exact on all six fields, the doubles included, through ==.
        return this.laps == that.laps
                && this.time == that.time
                && this.bulletTime == that.bulletTime
                && this.scale == that.scale
                && this.centerX == that.centerX
                && this.centerY == that.centerY;
    }

    @Override
    public final int hashCode() {
        // Folds the same six fields as equals into one int, multiplying by 31 before each
        // addition, so keys whose double fields have the same bits hash alike.
        int h = 31 + Integer.hashCode(laps);
        h = 31 * h + Long.hashCode(time);
        h = 31 * h + Long.hashCode(bulletTime);
        h = 31 * h + Double.hashCode(scale);
        h = 31 * h + Double.hashCode(centerX);
        h = 31 * h + Double.hashCode(centerY);
        return h;
    }
}
