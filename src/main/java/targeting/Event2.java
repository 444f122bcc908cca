package targeting;

/**
 * An interval edge: a positive weight opens an interval, a negative weight closes it.
 */
final class Event2 implements Comparable {
    final double position;
    final double weight;

    Event2(double position, double weight) {
        this.position = position;
        this.weight = weight;
    }

    @Override
    public final int compareTo(Object obj) {
        Event2 other = (Event2) obj;

        return Double.compare(this.position, other.position);
    }
}
