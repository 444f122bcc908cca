/*
 * Replays a search node's steps starting from its parent's state. Each step advances a private
 * MotionPlain by the problem's displacement and yields the new position.
 */
package targeting;

import java.util.Iterator;

final class NodeIterator implements Iterator {
    private MovementState state;
    private MotionPlain working;
    private int index;
    private final Point scratch;
    private SearchNode node;

    @Override
    public final boolean hasNext() {
        // Yields exactly node.steps positions, one per call to next.
        return this.index < this.node.steps;
    }

    @Override
    public final Object next() {
        this.working.advance(this.node.problem.evaluate(this.node.input, this.working, this.scratch));
        ++this.index;
        return this.working.getPosition();
    }

    NodeIterator(SearchNode node) {
        this.node = node;
        this.state = ((SearchNode) node.parent).state;
        this.working = new MotionPlain(this.state);
        this.index = 0;
        this.scratch = new Point();
    }
}
