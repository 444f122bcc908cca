package targeting;

public interface BoundsProvider {

    /**
     * Bounds for the given state and wave, using cached results where available.
     *
     * @param laps  number of laps
     * @param state segment start state
     * @param wave  wave geometry
     *
     * @return the {@code Bounds} for this segment
     */
    default Bounds bounds(int laps, MotionState state, TrackSource wave) {
        // Cached lookup.
        return bounds(laps, state, wave, false);
    }

    /**
     * Bounds for the snapshot, using its own count; {@code forceFresh} set to {@code true} may bypass the cache.
     *
     * @param snapshot   snapshot
     * @param ts         track spec
     * @param forceFresh force recompute
     *
     * @return the bounds
     */
    default Bounds bounds(SweepState snapshot, TrackSource ts, boolean forceFresh) {
        // The snapshot supplies both the count and the motion state.
        return bounds(snapshot.getCount(), snapshot, ts, forceFresh);
    }

    /**
     * The last flag means different things in each implementation: ErrorBoundsCache skips the
     * cache, and SegmentCache ignores it.
     */
    Bounds bounds(int count, MotionState state, TrackSource ts,
                  boolean clearCache);
}
