/*
 * Merges estimates like CompositeEstimate but scales each part's y values by a weight given when
 * the part is added, then normalizes the result. The count is the weighted sum of part counts,
 * rounded up.
 */
package targeting;

import java.util.ArrayList;
import java.util.List;

public final class WeightedCompositeEstimate implements Estimate {
    private List estimates;
    private Builder weights;
    private PointSeries combined;

    public WeightedCompositeEstimate() {
        this.combined = InterleavedPoints.EMPTY;
        this.estimates = new ArrayList();
        this.weights = new Buffer(10);
    }

    /**
     * Estimate and weight are appended together, so index i of each list refers to the same part;
     * returns true in every case.
     */
    public final boolean add(Estimate estimate, double weight) {
        this.estimates.add(estimate);
        this.weights.add(weight);
        return true;
    }

    @Override
    public final int count() {
        double total = 0.0;
        int i = 0;
        for (Object item : this.estimates) {
            Estimate estimate = (Estimate) item;
            // E.g. counts 3 and 4 with weights 0.5 each give 3.5 before ceilTolerant rounds it up.
            total += ((double) estimate.count()) * this.weights.get(i);
            ++i;
        }

        return ((int) MathUtil.ceilTolerant(total));
    }

    @Override
    public final boolean update() {
        boolean changed = false;
        for (Object item : this.estimates) {
            // Every part is updated; |= does not stop at the first change.
            changed |= ((Estimate) item).update();
        }

        if (changed) {
            List list = this.estimates;
            DoubleList scale = this.weights;
            PointSeries result;
            if (list.size() == 1) {
                // A single part is copied as is, without its weight or normalization.
                result = Points.copyOf(((Estimate) list.get(0)).getEstimate());
            }
            else {
                List cursors = CompositeEstimate.flattenEstimates(list);
                int total = CompositeEstimate.countBins(cursors);
                double[] values = new double[total];
                double[] combinedWeights = new double[total];
                int index = 0;
                int i = 0;
                for (Object item : cursors) {
                    PointSeries cursor = (PointSeries) item;
                    // index selects the part's weight, while i is the slot in the merged arrays.
                    double weight = scale.get(index);
                    PointCursor points = cursor.cursor();
                    while (points.hasNext()) {
                        values[i] = points.x();
                        combinedWeights[i] = points.y() * weight;
                        points.advance();
                        ++i;
                    }

                    ++index;
                }

                MathUtil.normalize(combinedWeights);
                result = Points.of(values, combinedWeights, total);
            }

            this.combined = result;
            return true;
        }

        return false;
    }

    @Override
    public final PointSeries getEstimate() {
        return this.combined;
    }

    @Override
    public final String toString() {
        return WeightedCompositeEstimate.class.getSimpleName() + "{\n  " + this.combined + ";\n  " + this.estimates + "\n}";
    }
}
