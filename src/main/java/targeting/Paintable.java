/*
 * One method that receives a ShapeRenderer to paint with.
 */
package targeting;

public interface Paintable {
   void paint(ShapeRenderer renderer);
}
