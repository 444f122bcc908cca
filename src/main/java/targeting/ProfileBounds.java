/*
 * Holds a count, a low and high factor and a distance for escape calculations.
 */
package targeting;

public final class ProfileBounds {
    public final int count;
    final double lowFactor;
    final double highFactor;
    final double distance;

    public ProfileBounds(int count, double first, double second, double distance) {
        this.count = count;
        // A count of zero or less swaps the two factors.
        this.lowFactor = count > 0 ? first : second;
        this.highFactor = count > 0 ? second : first;
        this.distance = distance;
    }

    final double factor(boolean positive) {
        return positive ? this.highFactor : this.lowFactor;
    }
}
