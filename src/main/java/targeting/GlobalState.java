/*
 * Holds process-wide static state: the clock, battlefield bounds, debug flag and active settings.
 * The static block starts these at the empty clock, an 800 by 600 field and the size-zero default
 * settings.
 */
package targeting;

public final class GlobalState {
    private static final RectPlayfield fieldSize = new RectPlayfield(800.0, 600.0);
    public static TickStatus clock;
    public static Boundary battlefield;
    public static boolean debug;
    public static final SlowSettingsImpl slowDefault;
    public static FastSettings current;

    public static long getTime() {
        return clock.getTime();
    }

    static {
        clock = TickStatusImpl.EMPTY;
        battlefield = fieldSize;
        slowDefault = new SlowSettingsImpl();
        current = FastSettingsImpl.DEFAULT;
    }
}
