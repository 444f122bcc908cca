/*
 * Builds an estimate from the stored points nearest to a query key: each neighbour gives a value
 * and a raw weight, the weights are multiplied by those of a weighting function, optionally
 * normalized, and entries whose final weight is zero are dropped. CachingEstimator decides when
 * this runs.
 */
package targeting;

import java.util.function.Supplier;
import java.util.function.ToDoubleFunction;

public final class WeightedAverageEstimator extends CachingEstimator {
    public static final EqualWeighting DEFAULT_WEIGHTING = new EqualWeighting();
    private final ToDoubleFunction valueFunction;
    private final ToDoubleFunction weightFunction;
    private final Supplier valueSupplier;
    private final boolean normalize;
    private final WeightingFunction weighting;

    public WeightedAverageEstimator(NearestStore source, ToDoubleFunction valueFunction, ToDoubleFunction weightFunction, Supplier valueSupplier) {
        // Defaults: weights normalized and the shared EqualWeighting.
        this(source, valueFunction, weightFunction, valueSupplier, true, DEFAULT_WEIGHTING);
    }

    public WeightedAverageEstimator(NearestStore source, ToDoubleFunction valueFunction, ToDoubleFunction weightFunction, Supplier valueSupplier, boolean normalize, WeightingFunction weighting) {
        super(source);
        this.valueFunction = valueFunction;
        this.weightFunction = weightFunction;
        this.valueSupplier = valueSupplier;
        this.normalize = normalize;
        this.weighting = weighting;
    }

    @Override
    protected final PointSeries computeEstimate() {
        WeightedView neighbors;
        int size;
        // The supplier must yield a double[] key; no neighbours gives the empty series.
        if ((size = (neighbors = this.source.nearest((double[]) this.valueSupplier.get())).size()) == 0) {
            return InterleavedPoints.EMPTY;
        }

        double[] values = new double[size];
        double[] weights = new double[size];
        int i = 0;
        int nonZeroCount = 0;

        for (Object point : neighbors.keyList()) {
            values[i] = this.valueFunction.applyAsDouble(point);
            double weight = this.weightFunction.applyAsDouble(point);
            weights[i] = weight;
            i++;
            // Zeros are counted on raw weights, before the weighting function and normalization.
            if (weight != 0.0) nonZeroCount++;
        }

        MathUtil.multiplyInPlace(weights, this.weighting.weights(neighbors));

        // E.g. weights 1 and 3 become 0.25 and 0.75; a zero sum leaves them unchanged.
        if (this.normalize) {
            double sum;
            if ((sum = MathUtil.sum(weights, size)) != 0.0) {
                sum = 1.0 / sum;
                for (int k = 0; k < size; k++) {
                    weights[k] *= sum;
                }
            }
        }

        // With two neighbours of raw weight 0 and 2, the result keeps one point; all zero gives
        // the empty series.
        if (nonZeroCount != size) {
            new ParallelPoints(values, weights);
            if (nonZeroCount == 0) {
                return InterleavedPoints.EMPTY;
            }

            double[] fVals = new double[nonZeroCount];
            double[] fWeights = new double[nonZeroCount];
            int k = 0;
            // Compacts the surviving entries, in their original order, into the shorter arrays.
            for (int j = 0; j < size; j++) {
                double w;
                if ((w = weights[j]) != 0.0) {
                    fVals[k] = values[j];
                    fWeights[k] = w;
                    k++;
                }
            }

            return new ParallelPoints(fVals, fWeights);
        } else {
            return new ParallelPoints(values, weights);
        }
    }
}
