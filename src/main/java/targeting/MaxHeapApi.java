package targeting;

/**
 * Max-heap.
 */
public interface MaxHeapApi extends HeapApi {
}
