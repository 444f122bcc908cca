/*
 * Small checks on the collections, each against a hand-sized input: subsets across different
 * capacities, a queue with a bound of 0, a point view over an odd count of values and the head of
 * a weighted map with a negative count.
 */
package targeting;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.ArrayList;
import java.util.List;

import org.junit.jupiter.api.Test;

/**
 * The set, heap, point and weighted collections the robot's models are built on.
 */
class CollectionsTest {
    @Test
    void aSetIsASubsetOfALargerSet() {
        BitVector small = BitVector.withCapacity(4);
        small.add(1);
        BitVector large = BitVector.withCapacity(200);
        large.add(1);
        large.add(150);
        // Bit 1 of the small set is in the large one despite their different capacities; bit 150,
        // which the small set lacks, makes the reverse false.
        assertTrue(small.isSubsetOf(large));
        assertFalse(large.isSubsetOf(small));
    }

    @Test
    void anUnboundedQueueKeepsItsItemsAndGrows() {
        // With 0 as the last argument, the queue keeps both items. peekValue gives b, whose
        // priority of 2 is the larger.
        BoundedPriorityQueue queue = new BoundedPriorityQueue(List.of("a", "b"), new double[] {1, 2}, 0);
        assertEquals(2, queue.size());
        assertEquals("b", queue.peekValue());

        BoundedPriorityQueue empty = new BoundedPriorityQueue(List.of(), new double[0], 0);
        empty.add("c", 3);
        empty.add("d", 4);
        assertEquals(2, empty.size());
        assertEquals("d", empty.peekValue());
    }

    @Test
    void pointsSkipAnOddTrailingValue() {
        Buffer values = new Buffer(3);
        values.add(1);
        values.add(2);
        values.add(3);
        List<Double> xs = new ArrayList<>();
        // Values are read as x, y pairs: 1 and 2 make one point, and 3 has no partner, so only x =
        // 1 is seen.
        for (PointCursor cursor = new InterleavedPoints(values).cursor(); cursor.hasNext(); cursor.advance()) {
            xs.add(cursor.x());
        }
        assertEquals(List.of(1.0), xs);
    }

    @Test
    void aHeadOfNoEntriesIsEmpty() {
        WeightedView entries = new WeightedEntries(List.of("a", "b"), DoubleList.of(new double[] {1, 2}));
        WeightedMap map = new WeightedMap() {
            public int size() { return 2; }
            public void put(Object key, Object value) { }
            public WeightedCursor cursor(Object value) { return entries.cursor(); }
        };
        // The map's cursor ignores the value and walks both entries, yet a count of -1 still
        // yields an empty head.
        assertEquals(0, map.head("a", -1).size());
    }
}
