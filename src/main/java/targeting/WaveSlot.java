package targeting;

/**
 * Per-robot trace plus a hit count that refresh leaves untouched.
 */
final class WaveSlot implements RefreshableItem {
    final WaveTrace wave;
    int hits;

    WaveSlot(BattleField context) {
        this.hits = 0;
        this.wave = new WaveTrace(context, context.getModel());
    }

    @Override
    public final void refresh() {
        wave.reset();
    }
}
