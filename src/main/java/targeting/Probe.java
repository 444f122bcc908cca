package targeting;

public interface Probe extends Extent {
   boolean tryHit(double near, double far, double x, double y);

   /**
    * position supplies the x and y coordinates passed on to tryHit.
    */
   default boolean tryHitAt(double near, double far, Vec2 position) {
      return this.tryHit(near, far, position.x(), position.y());
   }

   Probe copy();

   void reset();
}
