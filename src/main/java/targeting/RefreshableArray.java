/*
 * Lazily builds one RefreshableItem per id through a factory, caches it, and refreshes it when
 * made and again at each round start. Battle start forces slots 0 and 1 into existence. create
 * registers the array with a ComponentRegistry and returns what register returns.
 */
package targeting;

import java.util.Collection;
import java.util.function.IntFunction;
import java.util.function.Supplier;

public final class RefreshableArray implements RoundAdapter, IntFunction {
    private final MemoFunction<RefreshableItem> slots;

    private RefreshableArray(IntFunction<RefreshableItem> factory) {
        slots = new MemoCache(10, id -> {
            RefreshableItem slot = factory.apply(id);
            // A null from the factory is not refreshed, and onRoundStart skips null slots.
            if (slot != null) slot.refresh();
            return slot;
        });
    }

    @Override
    public final void onBattleStart() {
        slots.apply(0);
        slots.apply(1);
    }

    public static RefreshableArray create(ComponentRegistry context, IntFunction<RefreshableItem> factory) {
        return (RefreshableArray) context.register(new RefreshableArray(factory));
    }

    public static RefreshableArray create(ComponentRegistry context, Supplier<RefreshableItem> factory) {
        // This form ignores the id and calls get for each new slot.
        return create(context, id -> factory.get());
    }

    public final Collection getSlots() {
        return slots.values();
    }

    public final RefreshableItem slotAt(int id) {
        return slots.apply(id);
    }

    @Override
    public final void onRoundStart() {
        for (RefreshableItem slot : slots.values()) {
            if (slot != null) slot.refresh();
        }
    }

    @Override
    public final void onTick() {
        for (RefreshableItem slot : slots.values()) {
        }
    }

    @Override
    public final Object apply(int i) {
        return slotAt(i);
    }
}
