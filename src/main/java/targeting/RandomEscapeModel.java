/*
 * Maps offsets between raw and scaled forms using profile bounds; with the flattener flag set,
 * random offsets use a plain range and scaling uses the bounds' side factor instead of distance.
 */
package targeting;

public final class RandomEscapeModel {
    private final boolean flattener;

    public RandomEscapeModel(boolean flattener) {
        this.flattener = flattener;
    }

    public final double randomOffset(ProfileBounds bounds) {
        // r is uniform in [-1, 1); without the flag, each side is scaled by its own factor over
        // distance.
        double r = Math.random() * 2.0 - 1.0;
        if (this.flattener) {
            return r;
        } else {
            return r < 0.0 ? bounds.lowFactor / bounds.distance * r : bounds.highFactor / bounds.distance * r;
        }
    }

    public final double clampedOffset(ProfileBounds bounds, double offset) {
        double scaled = offset * (double)bounds.count;
        return MathUtil.clampBounds(-2.0, scaled / (this.flattener ? bounds.factor(scaled >= 0.0) : bounds.distance), 2.0);
    }

    public final double scaledOffset(ProfileBounds bounds, double offset) {
        return offset * (this.flattener ? bounds.factor(offset >= 0.0) : bounds.distance) * (double)bounds.count;
    }

    public final double minEscape(ProfileBounds bounds) {
        // Limits reach 1% past the random range; with the flag set they are -1.01 and 1.01.
        return -1.01 * (this.flattener ? 1.0 : bounds.lowFactor / bounds.distance);
    }

    public final double maxEscape(ProfileBounds bounds) {
        return 1.01 * (this.flattener ? 1.0 : bounds.highFactor / bounds.distance);
    }
}
