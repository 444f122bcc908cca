package targeting;

public final class WeightCalculator {
    /**
     * Returns the number of leading weights (at most 11) divided by their sum.
     * 返回前若干个权重（最多11个）的个数除以它们的和。
     */
    private static double normalizer(WeightedView view) {
        // With 11 or more weights, uses 11; for example weights 1,2,3 give 3/6 = 0.5.
        int size = clampedSize(view, 11);
        return size / sumWeights(view, /*normalize=*/false, size);
    }

    /**
     * Returns min(view.size(), max), or the size when max is 0.
     * 返回 min(view.size(), max)，max为0时返回大小。
     */
    public static int clampedSize(WeightedView view, int max) {
        // max 0 means no limit.
        return max == 0 ? view.size() : Math.min(view.size(), max);
    }

    /**
     * Sums the first n weights; returns 1e-20 instead of 0.
     * 求前n个权重的和；和为0时返回1e-20。
     */
    public static double sumWeights(WeightedView view, boolean normalize, int size) {
        // The normalize flag is not read here.
        double sum = 0;
        int i = 0;
        WeightedCursor it = view.cursor();
        while (i < size && it.hasNext()) {
            sum += it.weight();
            i++;
            it.advance();
        }
        // Returning 1e-20 instead of 0 keeps the division in normalizer finite, but a zero sum
        // yields a very large normalizer.
        return sum == 0 ? 1e-20 : sum;
    }

    /**
     * Calculates exp(-(n·w)²/2) for each weight w, optionally normalized.
     * 对每个权重w计算 exp(-(n·w)²/2)，可选归一化。
     */
    public static double[] weights(WeightedView scores, boolean normalize) {
        double normalizer = normalizer(scores);
        double[] weights = new double[scores.size()];
        int i = 0;
        WeightedCursor it = scores.cursor();
        while (it.hasNext()) {
            // Every weight is transformed, not just the first 11 used for the normalizer.
            weights[i] = MathUtil.fastExp(-0.5 * MathUtil.square(normalizer * it.weight()));
            it.advance();
            i++;
        }
        if (normalize) {
            MathUtil.normalize(weights);
        }
        return weights;
    }
}
