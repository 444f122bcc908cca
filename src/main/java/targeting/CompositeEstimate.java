/*
 * Merges several estimates into one point series made of all the points of its parts, in list
 * order, with their y values taken as weights. Each update call forwards to every part, and the
 * merged series is rebuilt only when at least one part reports a change; otherwise the last merged
 * series is kept. The merged weights go through MathUtil.normalize unless they sum to zero.
 */
package targeting;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;

public final class CompositeEstimate implements Estimate {
    private final List estimates;
    private PointSeries combined;

    public CompositeEstimate() {
        this.combined = InterleavedPoints.EMPTY;
        this.estimates = new ArrayList();
    }

    private CompositeEstimate(List estimates) {
        this.combined = InterleavedPoints.EMPTY;
        this.estimates = estimates;
    }

    public CompositeEstimate(Estimate[] estimates) {
        // Arrays.asList gives a fixed-size list backed by the given array, so replacing an array
        // element later changes the parts seen here.
        this(Arrays.asList(estimates));
    }

    /**
     * Sum of the parts' counts, not the size of the merged series.
     */
    @Override
    public final int count() {
        int total = 0;

        Estimate estimate;
        for (Iterator iterator = this.estimates.iterator(); iterator.hasNext(); total += estimate.count()) {
            estimate = (Estimate) iterator.next();
        }

        return total;
    }

    @Override
    public final boolean update() {
        boolean changed = false;

        Estimate estimate;
        // The |= in the loop step makes every part update, even after one has already reported a
        // change.
        for (Iterator iterator = this.estimates.iterator(); iterator.hasNext(); changed |= estimate.update()) {
            estimate = (Estimate) iterator.next();
        }

        if (changed) {
            List list;
            PointSeries combinedNow;
            // One part: its points are copied into fresh arrays; several parts: their series are
            // gathered and sized first.
            if ((list = this.estimates).size() == 1) {
                PointSeries only;
                int size;
                double[] values = new double[size = (only = ((Estimate) list.get(0)).getEstimate()).size()];
                double[] weights = new double[size];
                double sum = 0.0;
                int i = 0;
                PointCursor points = only.cursor();

                while (points.hasNext()) {
                    values[i] = points.x();
                    double y = points.y();
                    weights[i] = y;
                    sum += y;
                    points.advance();
                    ++i;
                }

                // Skipped when the weights add up to zero, e.g. all y values 0, so those weights
                // stay as read.
                if (sum != 0.0) {
                    MathUtil.normalize(weights);
                }

                combinedNow = Points.of(values, weights, size);
            } else {
                List cursors = flattenEstimates(list);
                // Total slots across parts; series of sizes 3 and 2 give arrays of 5, filled 3
                // then 2.
                int total = countBins(cursors);
                double[] values = new double[total];
                double[] weights = new double[total];
                double sum = 0.0;
                int i = 0;

                for (Iterator iterator = cursors.iterator(); iterator.hasNext(); ) {
                    PointSeries series = (PointSeries) iterator.next();
                    PointCursor points = series.cursor();

                    while (points.hasNext()) {
                        values[i] = points.x();
                        double y = points.y();
                        weights[i] = y;
                        sum += y;
                        points.advance();
                        ++i;
                    }
                }

                if (sum != 0.0) {
                    MathUtil.normalize(weights);
                }

                combinedNow = Points.of(values, weights, total);
            }

            this.combined = combinedNow;
            return true;
        } else {
            return false;
        }
    }

    @Override
    public final PointSeries getEstimate() {
        return this.combined;
    }

    @Override
    public final String toString() {
        return CompositeEstimate.class.getSimpleName() + "{\n  " + this.combined + ";\n  " + this.estimates + "\n}";
    }

    /**
     * Collects each estimate's current series without updating it, so callers update first.
     */
    static List flattenEstimates(List list) {
        List cursors = new ArrayList();
        Estimate estimate;
        for (Iterator iterator = list.iterator(); iterator.hasNext(); cursors.add(estimate.getEstimate())) {
            estimate = (Estimate) iterator.next();
        }

        return cursors;
    }

    static int countBins(List list) {
        int total = 0;
        PointSeries cursor;
        for (Iterator iterator = list.iterator(); iterator.hasNext(); total += cursor.size()) {
            cursor = (PointSeries) iterator.next();
        }

        return total;
    }
}
