package targeting;

/**A queue of items with priorities.
 *带优先级的项目队列。
 */
public interface BoundedQueue extends HeapApi {

}
