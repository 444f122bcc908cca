/*
 * Wraps a copy of a point as a waypoint node that paints as a filled circle.
 */
package targeting;

public final class Marker implements Paintable {
   final Vec2 position;

   Marker(Vec2 point) {
      this.position = new Point(point);
   }

   @Override
   public final void paint(ShapeRenderer renderer) {
      renderer.fillCircle(this.position);
   }
}
