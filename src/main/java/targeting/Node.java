/*
 * Search tree node with a goal test, a frontier priority and child expansion.
 */
package targeting;

public interface Node {
    boolean isGoal();

    double priority();

    Iterable children();
}
