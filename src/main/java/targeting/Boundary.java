/*
 * A rectangle of given width and height whose usable area is inset by 18 on each side: the corners
 * and the inside test use that inset, edges included, while getCenter uses the full size.
 */
package targeting;

import java.util.List;

public interface Boundary {
   double getWidth();

   double getHeight();

   default Vec2 getCenter() {
      return new Point(this.getWidth() / 2.0, this.getHeight() / 2.0);
   }

   default List<Vec2> getCorners() {
      double w = this.getWidth();
      double h = this.getHeight();
      return Lists.immutableList(new Vec2[]{new Point(18.0, 18.0), new Point(18.0, h - 18.0), new Point(w - 18.0, h - 18.0), new Point(w - 18.0, 18.0)});
   }

   default boolean contains(Vec2 p) {
      return this.isInside(p);
   }

   default boolean isInside(Vec2 p) {
      double x = p.x();
      double y = p.y();
      return x >= 18.0 && y >= 18.0 && x <= this.getWidth() - 18.0 && y <= this.getHeight() - 18.0;
   }
}
