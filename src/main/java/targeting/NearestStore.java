package targeting;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;

/**
 * Feature vectors with a value each; nearest gives the values of the k closest vectors.
 */
public final class NearestStore {
    private final int neighbours;
    private final ArrayList keys = new ArrayList();
    private final ArrayList values = new ArrayList();
    /**
     * Rises on every add, so estimates can tell when to recompute.
     */
    long count;

    NearestStore(int neighbours) {
        this.neighbours = neighbours;
    }

    public final void add(double[] key, Object value) {
        keys.add(key);
        values.add(value);
        count++;
    }

    public final int size() {
        return keys.size();
    }

    /**
     * The values of up to k stored vectors nearest the query, nearest first, each weighted by its
     * Euclidean distance.
     */
    public final WeightedView nearest(double[] query) {
        // Keeps only the k nearest while scanning, so the queue never holds more than neighbours
        // entries.
        BoundedPriorityQueue heap = new BoundedPriorityQueue(Collections.emptyList(), new double[0], neighbours);
        for (int i = 0; i < keys.size(); i++) {
            double[] key = (double[]) keys.get(i);
            double sum = 0.0;
            // Only query.length components are compared, so each key must be at least that long.
            for (int j = 0; j < query.length; j++) {
                double d = key[j] - query[j];
                // Squared sums rank the same as distances, so the root is taken only for the k
                // kept.
                sum += d * d;
            }
            heap.add(values.get(i), sum);
        }
        // The heap holds the farthest on top, so the lists are filled from the back.
        int n = heap.size();
        // With an empty store, both returned lists are empty.
        Object[] found = new Object[n];
        double[] distances = new double[n];
        for (int i = n - 1; i >= 0; i--) {
            found[i] = heap.peekValue();
            // E.g. a squared sum of 25 is reported as distance 5.
            distances[i] = Math.sqrt(heap.peekPriority());
            heap.removeTop();
        }
        return new WeightedEntries(Arrays.asList(found), DoubleList.of(distances));
    }
}
