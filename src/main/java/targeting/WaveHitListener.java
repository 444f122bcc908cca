package targeting;

final class WaveHitListener implements HitListener {
    private SurfingModule module;

    WaveHitListener(SurfingModule module) {
        this.module = module;
    }

    /**
     * Upward moves are applied at 5/6 and downward ones at half, so the value rises faster than it
     * falls.
     */
    @Override
    public final void onBinUpdate(int owner, long time, double guessFactor) {
        Bin value = (Bin) module.waveFactory.binsByIndex.apply(owner);
        value.width = guessFactor;
        if (guessFactor > value.guessFactor) {
            value.guessFactor = MathUtil.lerp(value.guessFactor, guessFactor, 5 / 6.);
        } else {
            value.guessFactor = MathUtil.lerp(value.guessFactor, guessFactor, 0.50);
        }

        DangerMap map = module.dangerMap;
        DangerStats stats = (DangerStats) map.dangerStats.apply(owner);
        // A predicted wave due no later than this confirmed one is replaced by it.
        if (map.getDangerTime(stats) >= time) {
            DangerMap.clearWave(stats);
        }
        stats.time = time;
        stats.value = guessFactor;
        stats.lastTime = time;
        stats.lastValue = guessFactor;
        module.fireNotifier.notifyFire(owner, time, guessFactor);
    }

    @Override
    public final void onHit(LiveWave wave, int owner, long time) {
        BulletHitTracker tracker = module.bulletTracker;
        ShadowWave shadow = (ShadowWave) wave;
        // The shadow is deactivated before the tracker is notified.
        shadow.active = false;
        tracker.notifyWaveHit(wave, owner, time);
    }
}
