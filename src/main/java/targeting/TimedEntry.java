/*
 * Pairs a bullet wave view with a time, exposed through TimedState's getTime.
 */
package targeting;

final class TimedEntry implements TimedState {
    private long time;
    final BulletWaveView wave;

    TimedEntry(long time, BulletWaveView wave) {
        this.time = time;
        this.wave = wave;
    }

    @Override
    public final long getTime() {
        return this.time;
    }
}
