package targeting;

/**
 * Statistics one robot's gun keeps on another, turned into a bearing distribution for a new wave.
 */
public interface WaveModel extends RefreshableEntry {
    int bucketCount();

    Estimate predictAt(BattleContext context, double offset);

    /**
     * Hit statistics of the surfing against this gun; only models that switch on them keep them.
     */
    default void applyFilter(WilsonInterval metrics) {
    }
}
