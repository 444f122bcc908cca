package targeting;

import java.util.List;

public interface Boundary {
   double getWidth();

   double getHeight();

   default Vec2 getCenter() {
      return new Point(this.getWidth() / (double)2.0F, this.getHeight() / (double)2.0F);
   }

   /**
    * Corners are inset 18 units, listed as (18,18), (18,h-18), (w-18,h-18), (w-18,18).
    */
   default List<Vec2> getCorners() {
      double w = this.getWidth();
      double h = this.getHeight();
      return Lists.immutableList(new Vec2[]{new Point((double)18.0F, (double)18.0F), new Point((double)18.0F, h - (double)18.0F), new Point(w - (double)18.0F, h - (double)18.0F), new Point(w - (double)18.0F, (double)18.0F)});
   }

   default boolean contains(Vec2 p) {
      return this.isInside(p);
   }

   /**
    * The 18-unit margin is inclusive: for width 800, x from 18 to 782 counts as inside.
    */
   default boolean isInside(Vec2 p) {
      double x = p.x();
      double y = p.y();
      return x >= (double)18.0F && y >= (double)18.0F && x <= this.getWidth() - (double)18.0F && y <= this.getHeight() - (double)18.0F;
   }
}
