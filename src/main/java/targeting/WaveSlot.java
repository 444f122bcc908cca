/*
 * Per-robot trace and hit count; refresh resets the trace but leaves hits.
 */
package targeting;

final class WaveSlot implements RefreshableItem {
    final WaveTrace trace;
    int hits;

    WaveSlot(BattleField context) {
        this.hits = 0;
        this.trace = new WaveTrace(context, context.getModel());
    }

    @Override
    public final void refresh() {
        trace.reset();
    }
}
