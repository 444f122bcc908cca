/*
 * Runs a motion forward to a track source's time, then sweeps a ring outward from the source's
 * center one tick at a time until a probe reports a hit. simulate must run first, because it sets
 * lastState and the start bearing that cursors from createIterator and getStepper read. getStepper
 * drains one cursor into a ForwardSegment that spans from the start bearing to the probe's center,
 * and keeps that result for later calls. paint replays a fresh cursor to draw the swept path.
 */
package targeting;

public abstract class AbstractErrorModel implements StepperSource {
    protected final TrackSource range;
    protected final int order;
    protected final Boundary environment;
    protected final double step;
    protected MotionState lastState;

    private double startBearing;
    private SegmentView result;

    protected AbstractErrorModel(TrackSource range, int order,
                                 Boundary environment) {
        this.range = range;
        this.order = order;
        this.environment = environment;
        // The sweep step per tick is the range's bullet speed.
        this.step = range.getBulletSpeed();
    }

    /**
     * The bearing is taken before any step. Stepping stops once the integrator's time reaches the
     * range time, so a start already at or past it is left unmoved.
     */
    protected final void simulate(MotionState start, MotionStepper stepper) {
        Integrator state = new MotionBounded(environment, start);
        this.startBearing = MathUtil.fastBearing(range.getCenter(),
                state.getPosition());

        while (state.getTime() < range.getTime()) {
            state.advance(stepper.moveStep(state));
        }
        lastState = state;
    }

    public abstract AbstractSweepCursor createIterator();

    @Override
    public final SegmentView getStepper() {
        if (result != null) {
            return result;
        }
        AbstractSweepCursor cursor = createIterator();
        while (cursor.hasNext()) {
            cursor.advance();
        }
        Probe probe = cursor.accumulator;
        double start = this.startBearing;
        double end = probe.getCenter();
        probe.getRadius();

        return result = new ForwardSegment(start, end, probe.getPoint());
    }

    @Override
    public final void paint(ShapeRenderer g) {
        AbstractSweepCursor cursor = createIterator();

        Point p = new Point(lastState.getPosition());
        while (cursor.hasNext()) {
            g.drawLine(p, cursor.state());
            p.set(cursor.state());
            cursor.advance();
        }
        g.drawSquare(cursor.accumulator.getPoint(), 18.0);
        g.drawRay(range.getCenter(), cursor.accumulator.getCenter());
    }
}
