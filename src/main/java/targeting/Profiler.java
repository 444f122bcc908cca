package targeting;

import java.util.HashMap;
import java.util.Map;

/**
 * Times spans of work per class and logs, with the battle time, each span that is the longest yet
 * for its class.
 */
public final class Profiler {
    public static BattleField robot;
    /**
     * Per class: the running span's start and the longest span, in nanoseconds.
     */
    private static final Map<Class<?>, long[]> timers = new HashMap<>();

    private Profiler() {
    }

    /**
     * The first start for a class makes its entry with a longest span of 0, so its first positive
     * span always logs.
     */
    public static void startTimer(Class<?> key) {
        timers.computeIfAbsent(key, k -> new long[2])[0] = System.nanoTime();
    }

    /**
     * Expects startTimer to have run for the key. Also expects robot to be set before a longest
     * span is logged. The span in ms is ns / 1e6, e.g. 2,500,000 ns logs as 2.5.
     */
    public static void stopTimer(Class<?> key) {
        long[] timer = timers.get(key);
        long span = System.nanoTime() - timer[0];
        if (span > timer[1]) {
            timer[1] = span;
            Log.logger.debug("{} {} took {}ms, the longest yet", robot.getTime(), key.getSimpleName(), span / 1e6);
        }
    }
}
