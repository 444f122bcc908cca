/*
 * Immutable cache key for ErrorBoundsCache, built from a count, two times, a power value and a
 * center's x and y.
 */
package targeting;

final class ErrorBoundsKey {
    private final int count;
    private final long time;
    private final long bulletTime;
    private final double scale;
    private final double centerX;
    private final double centerY;

    ErrorBoundsKey(int count, long time, long bulletTime, double scale, double centerX, double centerY) {
        this.count = count;
        this.time = time;
        this.bulletTime = bulletTime;
        this.scale = scale;
        this.centerX = centerX;
        this.centerY = centerY;
    }

    @Override
    public final boolean equals(Object obj) {
        if (obj == this) return true;
        if (!(obj instanceof ErrorBoundsKey)) return false;

        ErrorBoundsKey that = (ErrorBoundsKey) obj;
        // Fields are compared with ==, so doubles must match exactly. A NaN field never equals
        // another key's field, though the identity check above still matches a key with itself.
        return this.count == that.count
                && this.time == that.time
                && this.bulletTime == that.bulletTime
                && this.scale == that.scale
                && this.centerX == that.centerX
                && this.centerY == that.centerY;
    }

    @Override
    public final int hashCode() {
        // A 31-multiplier hash over the same six fields that equals compares, seeded with 31 plus
        // the count's hash.
        int h = 31 + Integer.hashCode(count);
        h = 31 * h + Long.hashCode(time);
        h = 31 * h + Long.hashCode(bulletTime);
        h = 31 * h + Double.hashCode(scale);
        h = 31 * h + Double.hashCode(centerX);
        h = 31 * h + Double.hashCode(centerY);
        return h;
    }
}
