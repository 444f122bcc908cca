/*
 * Keeps Timed entries in a fixed-capacity ring buffer and finds them by time with the TimedHistory
 * binary searches, which need entries added in time order. getAt returns the entry at or after a
 * time, clamped to the last one. listIteratorAt starts at the entry at or before it, clamped to
 * the first.
 */
package targeting;

import java.util.Collections;
import java.util.List;
import java.util.ListIterator;

public final class HistoryBuffer implements TimedHistory {
    private final RingQueue buffer;
    private List view;

    public HistoryBuffer(int capacity) {
        this.buffer = new RingBuffer(capacity);
    }

    @Override
    public final int size() {
        return buffer.size();
    }

    @Override
    public final void add(Timed entry) {
        buffer.offer(entry);
    }

    @Override
    public final Timed getAt(long time) {
        return TimedHistory.nearest(buffer, time);
    }

    public final ListIterator listIteratorAt(long time) {
        return getView().listIterator(TimedHistory.floorIndex(buffer, time));
    }

    @Override
    public final void clear() {
        buffer.clear();
    }

    public final List getView() {
        // The unmodifiable view is made once and reused, and it reflects later changes to the
        // buffer.
        if (view == null) {
            view = Collections.unmodifiableList(buffer);
        }
        return view;
    }

}
