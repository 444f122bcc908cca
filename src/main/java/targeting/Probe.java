package targeting;

public interface Probe extends Extent {
   boolean tryHit(double near, double far, double x, double y);

   /**
    * extra supplies the x and y coordinates passed on to tryHit.
    */
   default boolean tryHitAt(double v, double point, Vec2 extra) {
      return this.tryHit(v, point, extra.x(), extra.y());
   }

   Probe copy();

   void reset();
}
