package targeting;

/**
 * Pairs a wave with a time.
 */
final class TimedEntry implements TimedState {
    private long time;
    final BulletWaveView wave;

    TimedEntry(long time, BulletWaveView liveWave) {
        this.time = time;
        this.wave = liveWave;
    }

    @Override
    public final long getTime() {
        return this.time;
    }
}
