package targeting;

/**
 * Per-enemy confirmed and predicted fire time and value; -1 marks unknown.
 */
public final class DangerStats implements RefreshableItem {
    final int index;
    public long time;
    public double value;
    public long lastTime;
    public double lastValue;
    public ActiveWave wave;

    DangerStats(int index) {
        this.index = index;
    }

    @Override
    public final void refresh() {
        time = -1;
        // Starts at 3 before any data.
        value = 3.;
        lastTime = -1;
        lastValue = 3.;
    }
}
