package targeting;

/**
 * Makes the per shooter and target models of one enemy-gun statistics family and their updates.
 */
public interface WaveStatsProvider {
    WaveModel statsFor(int shooter, int target);

    WaveRecorder recordStatsAt(BattleContext context, double value);

    /**
     * Empty by default, so providers with nothing to clear need not override it.
     */
    default void reset() {
    }
}
