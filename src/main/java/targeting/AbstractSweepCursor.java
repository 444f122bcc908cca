/*
 * Steps a new integrator built from the owner's last state while a band of width owner.step moves
 * outward each tick. On each advance it asks the accumulator probe whether the current position
 * lies in the band, and stops on a hit or after 400 ticks. The stepper field must be assigned
 * before advance runs.
 */
package targeting;

public abstract class AbstractSweepCursor implements StateIterator {
    MotionStepper stepper;
    private long time;
    private double start;
    private double end;
    private boolean finished;
    private Integrator state;
    final Probe accumulator;
    private AbstractErrorModel owner;

    protected AbstractSweepCursor(AbstractErrorModel owner) {
        this.owner = owner;
        this.time = owner.lastState.getTime();
        // With the last state's time equal to the range time and a step of 14, the first band is 0
        // to 14, and it becomes 14 to 28 after one advance.
        this.start = owner.step * (time - owner.range.getTime());
        this.end = start + owner.step;
        this.state = new MotionBounded(owner.environment,
                owner.lastState);
        this.accumulator = new SegmentProbe(owner.range.getCenter());
    }

    @Override
    public final boolean hasNext() {
        return !finished && !(time - owner.lastState.getTime() >= 400L);
    }

    @Override
    public final Vec2 state() {
        return state.getPosition();
    }

    @Override
    public final void advance() {
        if (accumulator.tryHitAt(end, start, state.getPosition())) {
            finished = true;
            return;
        }
        Vector3 v = stepper.moveStep(state);
        state.advance(v);

        time++;
        start = end;
        end = start + owner.step;
    }
}
