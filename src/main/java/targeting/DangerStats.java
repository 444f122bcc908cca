package targeting;

/**
 * Per-enemy confirmed and predicted fire time and power; -1 marks unknown.
 */
public final class DangerStats implements RefreshableItem {
    final int index;
    public long time;
    public double power;
    public long lastTime;
    public double lastPower;
    public ActiveWave wave;

    DangerStats(int index) {
        this.index = index;
    }

    @Override
    public final void refresh() {
        time = -1;
        // Starts at 3 before any data.
        power = 3.;
        lastTime = -1;
        lastPower = 3.;
    }
}
