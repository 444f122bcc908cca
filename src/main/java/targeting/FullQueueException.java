package targeting;

/**Thrown when an element cannot be added.
 *无法添加元素时抛出。
 */
public final class FullQueueException extends IllegalStateException {

}
