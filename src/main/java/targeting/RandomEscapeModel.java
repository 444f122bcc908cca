package targeting;

/**
 * Draws and scales escape offsets. In flattener mode the factors come from the bounds; otherwise
 * they are divided by distance.
 */
public final class RandomEscapeModel {
    private final boolean flattener;

    public RandomEscapeModel(boolean flattener) {
        this.flattener = flattener;
    }

    public final double randomOffset(ProfileBounds t) {
        // A uniform draw in [-1, 1); the sign chooses the low or the high factor.
        double r = Math.random() * 2.0 - 1.0;
        if (this.flattener) {
            return r;
        } else {
            return r < 0.0 ? t.lowFactor / t.distance * r : t.highFactor / t.distance * r;
        }
    }

    public final double clampedOffset(ProfileBounds t, double offset) {
        double scaled = offset * (double)t.count;
        // Normalizes by the direction's factor and clamps the result to [-2, 2].
        return MathUtil.clampBounds(-2.0, scaled / (this.flattener ? t.factor(scaled >= 0.0) : t.distance), 2.0);
    }

    public final double scaledOffset(ProfileBounds t, double offset) {
        // The inverse of clampedOffset's scaling, without the clamp.
        return offset * (this.flattener ? t.factor(offset >= 0.0) : t.distance) * (double)t.count;
    }

    public final double minEscape(ProfileBounds t) {
        // A 1% margin beyond the reachable range.
        return -1.01 * (this.flattener ? 1.0 : t.lowFactor / t.distance);
    }

    public final double maxEscape(ProfileBounds t) {
        return 1.01 * (this.flattener ? 1.0 : t.highFactor / t.distance);
    }
}
