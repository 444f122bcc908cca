/*
 * Sweep edge at a position carrying a density, positive to open and negative to close, ordered by
 * position alone.
 */
package targeting;

final class IntervalEdge implements Comparable {
    final double position;
    final double weight;

    IntervalEdge(double position, double weight) {
        this.position = position;
        this.weight = weight;
    }

    @Override
    public final int compareTo(Object obj) {
        IntervalEdge other = (IntervalEdge) obj;

        return Double.compare(this.position, other.position);
    }
}
