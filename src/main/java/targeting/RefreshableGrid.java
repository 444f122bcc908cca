/*
 * Lazily builds a two-level cache of RefreshableEntry objects, keyed first by source id and then
 * by target id. Each entry is made by a factory and refreshed when created. Round start refreshes
 * every cached entry, and battle start creates the four cells for ids 0 and 1.
 */
package targeting;

import java.util.function.Supplier;

public final class RefreshableGrid implements RoundAdapter, IntMap2D {
    private final MemoFunction<MemoFunction<RefreshableEntry>> grid;

    private RefreshableGrid(IntMap2D<RefreshableEntry> factory) {
        grid = new MemoCache(10, sourceId -> {
            return new MemoCache(10, targetId -> {
                RefreshableEntry entry = factory.apply(sourceId, targetId);
                // Unlike RefreshableArray there is no null check here, so a null from the factory
                // fails on refresh.
                entry.refresh();
                return entry;
            });
        });
    }

    @Override
    public final void onBattleStart() {
        MemoFunction<RefreshableEntry> targets;
        targets = grid.apply(0);
        targets.apply(0);
        targets.apply(1);

        targets = grid.apply(1);
        targets.apply(0);
        targets.apply(1);
    }

    public static RefreshableGrid create(ComponentRegistry context, IntMap2D<RefreshableEntry> factory) {
        return (RefreshableGrid) context.register(new RefreshableGrid(factory));
    }

    public static RefreshableGrid create(ComponentRegistry context, Supplier<RefreshableEntry> factory) {
        // This form ignores both ids.
        return create(context, (int x, int y) -> factory.get());
    }

    @Override
    public final void onRoundStart() {
        for (MemoFunction<RefreshableEntry> targets : grid.values()) {
            for (RefreshableEntry entry : targets.values()) {
                entry.refresh();
            }
        }
    }

    @Override
    public final Object apply(int sourceId, int targetId) {
        // Reading a cell creates and refreshes it on first access.
        return grid.apply(sourceId).apply(targetId);
    }
}
