package targeting;

/**
 * A wave that has swept past its target, with the angular extent it covered at the break.
 */
final class WaveBreakEvent {
    final TrackState snapshot;
    final ValueSnapshot robot;
    final Extent extent;
    /**
     * Untyped, so readers cast to the wave type they expect.
     */
    final Object wave;

    WaveBreakEvent(TrackState snapshot, ValueSnapshot robot, Extent extent, Object wave) {
        this.snapshot = snapshot;
        this.robot = robot;
        this.extent = extent;
        this.wave = wave;
    }
}
