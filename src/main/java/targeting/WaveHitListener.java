/*
 * Reacts to confirmed fire and to wave hits. A detected shot updates the owner's power bin, breaks
 * any pending predicted wave it supersedes, and replaces DangerMap's predicted and confirmed time
 * and power. The shot is then announced through the EnemyFireNotifier. A wave hit deactivates the
 * ShadowWave and passes it on to the bullet hit tracker.
 */
package targeting;

final class WaveHitListener implements HitListener {
    private SurfingModule module;

    WaveHitListener(SurfingModule module) {
        this.module = module;
    }

    /**
     * Upward moves are applied at 5/6 and downward ones at half, so the smoothed power rises faster
     * than it falls.
     */
    @Override
    public final void onFireDetected(int owner, long time, double power) {
        Bin bin = (Bin) module.waveFactory.binsByIndex.apply(owner);
        bin.lastPower = power;
        if (power > bin.smoothedPower) {
            // E.g. from 2.0 toward 3.0 gives about 2.83, and from 2.0 toward 1.0 gives 1.5.
            bin.smoothedPower = MathUtil.lerp(bin.smoothedPower, power, 5 / 6.);
        } else {
            bin.smoothedPower = MathUtil.lerp(bin.smoothedPower, power, 0.50);
        }

        DangerMap map = module.dangerMap;
        DangerStats stats = (DangerStats) map.dangerStats.apply(owner);
        // A prediction at or after the confirmed tick is superseded; e.g. a prediction of 45 with
        // a shot at 43 clears the wave.
        if (map.getDangerTime(stats) >= time) {
            DangerMap.clearWave(stats);
        }
        stats.time = time;
        stats.power = power;
        stats.lastTime = time;
        stats.lastPower = power;
        // The stats are updated before the notifier runs, so listeners see the new fire time.
        module.fireNotifier.notifyFire(owner, time, power);
    }

    @Override
    public final void onHit(LiveWave wave, int owner, long time) {
        BulletHitTracker tracker = module.bulletTracker;
        ShadowWave shadow = (ShadowWave) wave;
        shadow.active = false;
        tracker.notifyWaveHit(wave, owner, time);
    }
}
