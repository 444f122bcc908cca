/*
 * Pairs a tick time with a BitVector built from the given id set.
 */
package targeting;

public final class TimedSnapshot implements TimedState {
    private final long time;
    public final IntSet ids;


    public TimedSnapshot(long time, IntSet ids) {
        this.time = time;
        this.ids = new BitVector(ids);
    }


    @Override
    public final long getTime() {
        return time;
    }
}
