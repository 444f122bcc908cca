/*
 * Forward cursor: check hasNext, read x and y, then advance.
 */
package targeting;

public interface PointCursor {
    boolean hasNext();

    double x();

    double y();

    void advance();
}
