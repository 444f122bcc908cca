/*
 * Minimal TimedState carrying only a fixed time.
 */
package targeting;

public final class TimeStamp implements TimedState {
    private final long time;

    public TimeStamp(long time) {
        this.time = time;
    }

    @Override
    public final long getTime() {
        return this.time;
    }
}
