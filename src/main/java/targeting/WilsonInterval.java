package targeting;

/**
 * A range together with the number of samples behind it.
 * 带有样本数量的范围。
 */
public final class WilsonInterval extends Range {
    /**
     * [0.0, 1.0]
     */
    public static final WilsonInterval UNIT = new WilsonInterval(0, 1, 0);
    /**
     * Number of samples. 样本数量。
     *
     */
    public final double sampleSize;
    /**
     * The rate the interval estimates: its centre.
     */
    public final double rate;

    /**
     * Bounds are stored as given; no ordering is checked.
     */
    public WilsonInterval(double lower, double upper, double samples) {
        super(lower, upper);
        sampleSize = samples;
        rate = (lower + upper) / 2;
    }
}
