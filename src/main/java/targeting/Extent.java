/*
 * A hit point plus an angular interval, given as low/high and as center/radius; start and end
 * default to low and high.
 */
package targeting;

public interface Extent {
   boolean isHit();

   default Point getPoint() {
      return new Point(this.getX(), this.getY());
   }

   double getX();

   double getY();

   double getLow();

   double getHigh();

   default double getStart() {
      return this.getLow();
   }

   default double getEnd() {
      return this.getHigh();
   }

   double getCenter();

   double getRadius();
}
