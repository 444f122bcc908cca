package targeting;

/**
 * Four candidate values for one enemy, in the order tried: expected, decelerated, current and
 * accelerated.
 */
public final class AimInfo {
    public final double primary;
    public final double secondary;
    public final double tertiary;
    public final double fallback;

    /**
     * The arguments map in order: expected to primary, decelerated to secondary, current to
     * tertiary and accelerated to fallback.
     */
    public AimInfo(double expected, double decelerated, double current, double accelerated) {
        this.primary = expected;
        this.secondary = decelerated;
        this.tertiary = current;
        this.fallback = accelerated;
    }

    @Override
    public final String toString() {
        return TextFormat.format("[{} {} {} {}]", primary, secondary, tertiary, fallback);
    }
}
