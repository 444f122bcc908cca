/*
 * Adds nothing to SegmentBase; AbstractErrorModel.getStepper returns instances of it.
 */
package targeting;

public final class ForwardSegment extends SegmentBase {
    public ForwardSegment(double start, double end, Vec2 state) {
        super(start, end, state);
    }
}
