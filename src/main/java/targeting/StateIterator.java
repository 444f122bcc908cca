package targeting;

import java.util.Iterator;

/**
 * Endless iterator over state vectors; each element is a copy of the current state.
 */
public interface StateIterator extends Iterator {
    @Override
    default boolean hasNext() {
        // Never ends, so callers need their own stop condition.
        return true;
    }

    /**
     * Current state vector (mutable); updated each advance.
     *
     * @return the current state
     */
    Vec2 state();

    /**
     * Advances to the next state.
     *
     */
    void advance();

    /**
     * Copies the current state, advances, and returns the copy.
     *
     * @return copy of the state before advancing
     */
    default Point snapshot() {
        // The copy is taken before advance, because the state vector is mutated in place.
        Point point = new Point(state());
        advance();
        return point;
    }


    @Override
    default Object next() {
        return snapshot();
    }
}
