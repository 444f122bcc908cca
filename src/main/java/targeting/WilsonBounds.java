package targeting;

public final class WilsonBounds {
    /**
     * The z-score of the interval; 1.96 corresponds to about 95% confidence.
     * 区间的z值；1.96约对应95%置信度。
     */
    public static double zScore = 1.96;

    /**
     * Calculates the Wilson score interval for hits out of total.
     * 计算命中数占总数的威尔逊得分区间。
     */
    private static WilsonInterval wilsonBounds(double hits, double total, double zScore) {
        double mean;
        // Requires total > 0; wilsonInterval guarantees total ≥ 1. Example: 5 of 10 at 1.96 gives
        // about [0.237, 0.763].
        double denominator = 1 + zScore * zScore / total;
        double center = (mean = hits / total) + zScore * zScore / (2 * total);
        double margin = zScore * Math.sqrt(mean * (1 - mean) / total + zScore * zScore / (4 * total * total));
        return new WilsonInterval((center - margin) / denominator, (center + margin) / denominator, total);
    }

    /**
     * Returns [0, 1] when total is below 1, otherwise the Wilson score interval.
     * 总数小于1时返回[0, 1]，否则返回威尔逊得分区间。
     */
    public static WilsonInterval wilsonInterval(double hits, double total, double zScore) {
        // Totals below 1, including 0 and fractions, get the full unit range, avoiding the
        // division by total.
        return total < 1 ? new WilsonInterval(0, 1, total) : wilsonBounds(hits, total, zScore);
    }
}
