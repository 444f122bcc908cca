package targeting;

/**
 * Min-heap.
 */
public interface MinHeapApi extends HeapApi {
}
