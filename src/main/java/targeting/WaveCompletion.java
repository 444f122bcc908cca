/*
 * Handles quiet intervals from BulletTracker in one-on-one rounds. When a single-tick interval
 * equals the predicted wave's fire tick, that wave is broken, because no energy change confirmed
 * the shot.
 */
package targeting;

final class WaveCompletion implements WaveFireListener {
    private SurfingModule module;

    WaveCompletion(SurfingModule module) {
        this.module = module;
    }

    @Override
    public final void onWaveFired(int owner, BulletWave wave) {}

    @Override
    public final void onWaveTick(int owner, long time, long lastTime) {
        DangerMap map = module.dangerMap;
        // Only single-tick intervals count; e.g. 40 to 40 is checked, while 40 to 42 is ignored.
        if (time != lastTime) return;
        // With more than one robot present, predictions are kept.
        if (map.robot.getRobotCount() > 1) return;

        DangerStats stats = (DangerStats) map.dangerStats.apply(owner);
        ActiveWave spawned = stats.wave;
        if (spawned == null) return;
        long actual = spawned.getTime();
        // Since time equals lastTime here, this passes only when the wave's fire tick is exactly
        // that tick.
        if (!((time <= actual) & (actual <= lastTime))) return;
        DangerMap.clearWave(stats);
    }
}
