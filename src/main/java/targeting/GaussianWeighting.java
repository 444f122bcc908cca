/*
 * Weights each neighbour by fastExp of -4 times its distance minus a mean from WeightCalculator,
 * then divides every weight by their total.
 */
package targeting;

public final class GaussianWeighting implements WeightingFunction {
    @Override
    public final double[] weights(WeightedView bins) {
        int clamped = WeightCalculator.clampedSize(bins, 1);
        double avg = WeightCalculator.sumWeights(bins, false, clamped) / (double) clamped;
        double[] weights = new double[bins.size()];
        WeightedCursor cursor = bins.cursor();

        double sum = 0.0;
        int i = 0;
        while (cursor.hasNext()) {
            // At the mean a weight is fastExp(0); a neighbour 0.5 farther gets fastExp(-2).
            double weight = MathUtil.fastExp(-4.0 * (Math.sqrt(cursor.distanceSquared()) - avg));
            weights[i] = weight;
            sum += weight;
            cursor.advance();
            i++;
        }
        if (sum != 0.0) {
            MathUtil.scaleInPlace(weights, 1.0 / sum);
        }

        return weights;
    }
}
