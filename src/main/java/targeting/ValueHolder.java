/*
 * Single WilsonInterval store: both methods use key 0 of a MemoCache built with the SlotValue
 * factory, and a SlotValue starts at WilsonInterval.UNIT.
 */
package targeting;

public final class ValueHolder implements ValueSlot {
    private final MemoFunction store;

    public ValueHolder() {
        this.store = new MemoCache(SlotValue::new);
    }

    @Override
    public final void setValue(WilsonInterval value) {
        ((SlotValue) this.store.apply(0)).value = value;
    }

    @Override
    public final WilsonInterval getValue() {
        return ((SlotValue) this.store.apply(0)).value;
    }
}
