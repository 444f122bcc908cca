/*
 * Holds one tick's round number, time, other-robot count and sentry count, all set only by the
 * constructor.
 */
package targeting;

public final class TickStatusImpl implements TickStatus {
    /**
     * Placeholder with -1 round and time and no robots.
     */
    public static final TickStatusImpl EMPTY = new TickStatusImpl(-1, -1, 0, 0);
    private int roundNum;
    private long time;
    private int others;
    private int sentries;

    public TickStatusImpl(int roundNum, long time, int others, int sentries) {
        this.roundNum = roundNum;
        this.time = time;
        this.others = others;
        this.sentries = sentries;
    }

    @Override
    public final int getRoundNum() {
        return this.roundNum;
    }

    @Override
    public final long getTime() {
        return this.time;
    }

    @Override
    public final int getOthers() {
        return this.others;
    }

    @Override
    public final int getSentries() {
        return this.sentries;
    }

    @Override
    public final String toString() {
        // The text form leaves out the sentry count.
        return TextFormat.format("[{}:{} {}]", roundNum, time, others);
    }


}
