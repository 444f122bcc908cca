package targeting;

import java.util.function.Function;

public final class SegmentSolver {
    private static SnapshotSegment solveSegment(RingGenerator generator, TrackSource trackSource, MotionState
            start, int direction) {
        MotionPlain motion = new MotionPlain(start);
        Vector3 scratch = new Vector3();

        // First drives motion up to the wave time, with the bearing from the wave center
        // recomputed every tick.
        while (motion.getTime() < trackSource.getTime()) {
            double bearing = MathUtil.fastBearing(trackSource.getCenter(),
                    motion.getPosition());

            Vector3 out = generator.apply(motion, bearing, direction, scratch);
            motion.advance(out);
        }
        Probe probe = new CircleProbe(trackSource.getCenter());
        Integrator replay = new MotionPlain(motion);
        final double[] frozenBearing = {
                Double.NaN
        };
        // The bearing is fixed once at the wave time and reused for every replay step.
        frozenBearing[0] = MathUtil.fastBearing(trackSource.getCenter(),
                motion.getPosition());

        final Vector3 buffer = new Vector3();
        long startTime = motion.getTime();
        long time = startTime;

        Function<MotionState, Vector3> stepper = src -> generator.apply(src, frozenBearing[0], direction, buffer);
        // When the limit is passed this only logs, and it logs on every later tick; the loop
        // itself is bounded by the wave time.
        int maxSteps = 200;
        while (time < trackSource.getTime()) {
            Vector3 ctrl = stepper.apply(replay);
            replay.advance(ctrl);
            time++;
            if (time - startTime > maxSteps) {
                Log.logger.info("count > 200");
            }
        }

        double bandWidth = trackSource.getBulletSpeed();
        // The ring band for the current tick: bullet speed times the ticks past the wave time.
        double bandStart = bandWidth * (time - trackSource.getTime());
        double bandEnd = bandStart + bandWidth;
        int loopBudget = 400;
        // Steps until the probe reports a hit. Nothing but a hit stops this loop; going past 400
        // only logs.
        while (!probe.tryHitAt(bandEnd, bandStart, replay.getPosition())) {
            Vector3 ctrl = stepper.apply(replay);
            replay.advance(ctrl);
            time++;
            if (time - startTime > loopBudget) {
                Log.logger.info("count > 400");
            }
            bandStart = bandEnd;
            bandEnd = bandStart + bandWidth;
        }

        // The segment runs from the frozen bearing to the probe's center value; the radius read
        // is unused.
        double center = probe.getCenter();
        probe.getRadius();

        return new SnapshotSegment(frozenBearing[0], center, probe.getPoint());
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
        Integrator motion = new MotionPlain(state);
        // Advances with zero control up to the wave time before both directions branch from it.
        while (motion.getTime() < wave.getTime()) {
            motion.advance(Vector3.ORIGIN);
        }
        return new SnapshotSegment[]{
                solveSegment(generator, wave, motion, -1),
                solveSegment(generator, wave, motion, 1)
        };
    }
}
