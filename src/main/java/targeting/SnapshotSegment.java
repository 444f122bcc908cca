/*
 * Wraps the given vector in a new Point before storing it, and prints itself through
 * FieldDumper.dumpWith.
 */
package targeting;

public final class SnapshotSegment extends SegmentBase {
    SnapshotSegment(double start, double end, Vec2 prototype) {
        super(start, end, new Point(prototype));
    }

    @Override
    public final String toString() {
        return FieldDumper.dumpWith(this, null);
    }
}
