/*
 * Stores a start, an end and a vector. width is end minus start passed through FastTrig.wrapAngle,
 * and state returns the stored vector reference itself.
 */
package targeting;

public abstract class SegmentBase implements SegmentView {
    private double start;
    private double end;
    private Vec2 state;

    SegmentBase(double start, double end, Vec2 state) {
        this.start = start;
        this.end = end;
        this.state = state;
    }

    @Override
    public final double width() {
        return FastTrig.wrapAngle(end - start);
    }

    @Override
    public Vec2 state() {
        return state;
    }
}
