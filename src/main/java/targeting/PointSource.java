/*
 * Supplies points through a cursor; forEach feeds each pair to a consumer in cursor order.
 */
package targeting;

public interface PointSource {
    PointCursor cursor();

    default void forEach(PointConsumer action) {
        PointCursor cursor = cursor();
        while (cursor.hasNext()) {
            action.accept(cursor.x(), cursor.y());
            cursor.advance();
        }
    }
}
