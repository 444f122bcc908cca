package targeting;

/**
 * A stored outcome: the escape offset seen and the weight it carries.
 */
public final class Residual {
    /**
     * Both fields are final, so a Residual never changes once built.
     */
    final double offset;
    final double weight;

    public Residual(double offset, double weight) {
        this.offset = offset;
        this.weight = weight;
    }

    @Override
    public final String toString() {
        return "Residual{" + offset + ", " + weight + "}";
    }
}
