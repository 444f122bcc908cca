package targeting;

/**
 * Binary heap of values by double priority; the peek methods and removeTop act on the top.
 */
public interface HeapApi extends SizedCollection {
    /**
     * Which end counts as the top is set by subtypes such as MinHeapApi.
     */
    void add(Object value, double priority);
    Object peekValue();
    double peekPriority();
    void removeTop();
}
