/*
 * Holds per-opponent energy bookkeeping for BulletTracker: the last settled time and expected
 * energy, the newest observed reading, and any aim info recorded since.
 */
package targeting;

final class BulletState implements RefreshableItem {
    final int index;
    long lastTime;
    double lastEnergy;
    long time;
    double energy;
    AimInfo source;

    BulletState(int index) {
        this.index = index;
    }

    @Override
    public final void refresh() {
        lastTime = -1;
        lastEnergy = 100;
        time = -1;
        energy = 100;
        source = null;
    }

    final void setEnergyReading(long time, double energy) {
        this.time = time;
        this.energy = energy;
    }

    /**
     * Deltas add into the expected energy, so several events in one tick accumulate.
     */
    final void adjustExpectedEnergy(double delta) {
        lastEnergy += delta;
    }
}
