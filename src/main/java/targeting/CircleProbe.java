package targeting;

/**
 * Records where a target came within a given reach of a fixed anchor point.
 */
public final class CircleProbe implements Probe {
   private final double anchorX;
   private final double anchorY;
   private boolean hit;
   private double hitX;
   private double hitY;
   private double hitDistSq;

   public CircleProbe(Vec2 owner) {
      this.hit = false;
      this.anchorX = owner.x();
      this.anchorY = owner.y();
   }

   /**
    * Copies the hit state as well as the anchor.
    */
   private CircleProbe(CircleProbe o) {
      this.hit = false;
      this.anchorX = o.anchorX;
      this.anchorY = o.anchorY;
      this.hit = o.hit;
      this.hitX = o.hitX;
      this.hitY = o.hitY;
      this.hitDistSq = o.hitDistSq;
   }

   /**
    * A hit needs v to be positive and the target to lie strictly closer than v. Each hit
    * overwrites the previous one.
    */
   @Override
   public final boolean tryHit(double v, double point, double extra, double heading) {
      double distSq = MathUtil.distanceSquared(this.anchorX, this.anchorY, extra, heading);
      if (v > (double)0.0F && v * v > distSq) {
         this.hit = true;
         this.hitX = extra;
         this.hitY = heading;
         this.hitDistSq = distSq;
         return true;
      } else {
         return false;
      }
   }

   @Override
   public final boolean isHit() {
      return this.hit;
   }

   @Override
   public final double getX() {
      return this.hitX;
   }

   @Override
   public final double getY() {
      return this.hitY;
   }

   @Override
   public final double getLow() {
      return this.getCenter() - this.getRadius();
   }

   @Override
   public final double getHigh() {
      return this.getCenter() + this.getRadius();
   }

   @Override
   public final double getCenter() {
      return MathUtil.fastBearingCoords(this.anchorX, this.anchorY, this.hitX, this.hitY);
   }

   @Override
   public final double getRadius() {
      // Angular half-width of an 18-unit radius seen from the hit distance. At distance 18 it is
      // about π/4.
      return FastTrig.atan((double)18.0F / Math.sqrt(this.hitDistSq));
   }

   @Override
   public final Probe copy() {
      return new CircleProbe(this);
   }

   @Override
   public final void reset() {
      // After reset the coordinates read NaN, while a newly built probe starts with 0.
      this.hit = false;
      this.hitX = Double.NaN;
      this.hitY = Double.NaN;
      this.hitDistSq = Double.NaN;
   }
}
