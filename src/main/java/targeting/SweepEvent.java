/*
 * A sweep event for unionOfIntervals, where +1 opens and −1 closes; the ordering compares position
 * only.
 */
package targeting;

final class SweepEvent implements Comparable {
    final double position;
    final int delta;

    SweepEvent(double position, int delta) {
        this.position = position;
        this.delta = delta;
    }


    @Override
    public final int compareTo(Object o) {
        SweepEvent other =  (SweepEvent)o;
        return Double.compare(this.position, other.position);
    }


}
