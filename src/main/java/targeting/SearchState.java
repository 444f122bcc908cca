/*
 * Holds the ids still to be crossed in mask, and flat start/end pairs in offsets, which intervals
 * views as points.
 */
package targeting;

public final class SearchState {
    public static final SearchState EMPTY = new SearchState(BitVector.withCapacity(0));

    final BitVector mask;
    final Buffer offsets;
    public final PointSeries intervals;

    public SearchState(BitVector cover) {
        this.offsets = new Buffer(16);
        this.intervals = new InterleavedPoints(offsets);
        this.mask = cover;
    }
}
