package targeting;

/**
 * Carries a death time and whether the death was reported. BotReviveDetector sends true for
 * reported deaths and false for inferred ones.
 */
public final class TimeFlag {
    public final long time;
    public final boolean reported;

    public TimeFlag(long time, boolean reported) {
        this.time = time;
        this.reported = reported;
    }
}
