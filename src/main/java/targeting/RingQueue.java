package targeting;

import java.util.List;
import java.util.Queue;
import java.util.RandomAccess;

/**
 * List and queue view of a ring buffer.
 * 环形缓冲区的列表和队列视图。
 */
public interface RingQueue extends List, Queue, RandomAccess {
    /**
     * Implemented by RingBuffer; offer there drops the oldest element instead of failing.
     */
    @Override int size();
    @Override boolean offer(Object e);
    @Override Object poll();
    @Override Object peek();
    @Override void clear();
}
