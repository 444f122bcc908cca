package targeting;

/**
 * Carries a death time and a flag. BotReviveDetector sends true for reported deaths and false for
 * inferred ones.
 */
public final class TimeFlag {
    public final long time;
    public final boolean flag;

    public TimeFlag(long time, boolean flag) {
        this.time = time;
        this.flag = flag;
    }
}
