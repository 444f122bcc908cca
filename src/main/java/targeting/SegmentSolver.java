package targeting;

import java.util.function.Function;

public final class SegmentSolver {
    private static SnapshotSegment solveSegment(RingGenerator generator, TrackSource trackSource, MotionState
            stateBase, int type) {
        MotionPlain m1 = new MotionPlain(stateBase);
        Vector3 scratch = new Vector3();

        // First drives m1 up to the wave time, with the distance recomputed every tick.
        while (m1.getTime() < trackSource.getTime()) {
            double distance = MathUtil.fastBearing(trackSource.getCenter(),
                    m1.getPosition());

            Vector3 out = generator.apply(m1, distance, type, scratch);
            m1.advance(out);
        }
        Probe probe = new CircleProbe(trackSource.getCenter());
        Integrator replay = new MotionPlain(m1);
        final Probe probeRef = probe;
        final double[] dist = {
                Double.NaN
        };
        final int typeVal = type;
        final MotionState startRef = m1;
        final TrackSource trackRef = trackSource;
        final RingGenerator genRef = generator;
        // The distance is fixed once at the wave time and reused for every replay step.
        dist[0] = MathUtil.fastBearing(trackRef.getCenter(),
                startRef.getPosition());

        final Vector3 buffer = new Vector3();
        long warm = startRef.getTime();
        long ticks = warm;

        Function<MotionState, Vector3> stepper = src -> genRef.apply(src, dist[0], typeVal, buffer);
        // When the limit is passed this only logs, and it logs on every later tick; the loop
        // itself is bounded by the wave time.
        int maxSteps = 200;
        while (ticks < trackRef.getTime()) {
            Vector3 ctrl = stepper.apply(replay);
            replay.advance(ctrl);
            ticks++;
            if (ticks - warm > maxSteps) {
                Log.logger.info("count > 200");
            }
        }

        double chord = trackRef.getInnerRadius();
        // The ring band for the current tick: inner radius times the ticks past the wave time.
        double start = chord * (ticks - trackRef.getTime());
        double end = start + chord;
        int loopBudget = 400;
        // Steps until the probe reports a hit. Nothing but a hit stops this loop; going past 400
        // only logs.
        while (!probeRef.tryHitAt(end, start, replay.getPosition())) {
            Vector3 ctrl = stepper.apply(replay);
            replay.advance(ctrl);
            ticks++;
            if (ticks - warm > loopBudget) {
                Log.logger.info("count > 400");
            }
            start = end;
            end = start + chord;
        }

        // The segment runs from the frozen distance to the probe's center value; the radius read
        // is unused.
        double ret = probe.getCenter();
        probe.getRadius();

        return new SnapshotSegment(dist[0], ret, probe.getPoint());
    }

    /**
     * Segments for {@code state} relative to {@code wave}.
     *
     * @param generator control generator
     * @param state     motion state
     * @param wave      wave geometry and timing
     *
     * @return two segments: the first for direction -1, the second for direction 1
     */
    public static SnapshotSegment[] solve(RingGenerator generator, MotionState
            state, TrackSource wave) {
        Integrator m0 = new MotionPlain(state);
        // Advances with zero control up to the wave time before both directions branch from it.
        while (m0.getTime() < wave.getTime()) {
            m0.advance(Vector3.ORIGIN);
        }
        return new SnapshotSegment[]{
                solveSegment(generator, wave, m0, -1),
                solveSegment(generator, wave, m0, 1)
        };
    }
}
