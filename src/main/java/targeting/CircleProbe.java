/*
 * Checks target positions against a reach around a fixed anchor and keeps the latest one inside
 * it, together with its squared distance. The angular extent comes from that stored hit: the
 * center is the bearing from anchor to hit, and the radius is the arc tangent of 18 over the hit
 * distance, so low and high sit that far either side of it. A new probe holds zeros in the hit
 * fields and a reset one holds NaN, so the extent getters depend on a prior hit.
 */
package targeting;

public final class CircleProbe implements Probe {
   private final double anchorX;
   private final double anchorY;
   private boolean hit;
   private double hitX;
   private double hitY;
   private double hitDistSq;

   public CircleProbe(Vec2 anchor) {
      this.hit = false;
      this.anchorX = anchor.x();
      this.anchorY = anchor.y();
   }

   private CircleProbe(CircleProbe other) {
      this.hit = false;
      this.anchorX = other.anchorX;
      this.anchorY = other.anchorY;
      this.hit = other.hit;
      this.hitX = other.hitX;
      this.hitY = other.hitY;
      this.hitDistSq = other.hitDistSq;
   }

   /**
    * A hit needs reach to be positive and the target to lie strictly closer than reach. Each hit
    * overwrites the previous one.
    */
   @Override
   public final boolean tryHit(double reach, double far, double x, double y) {
      double distSq = MathUtil.distanceSquared(this.anchorX, this.anchorY, x, y);
      // Example: reach 10 against a squared distance of 64 gives 100 > 64, a hit; a squared
      // distance of exactly 100 is not one.
      if (reach > 0.0 && reach * reach > distSq) {
         this.hit = true;
         this.hitX = x;
         this.hitY = y;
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
      return FastTrig.atan(18.0 / Math.sqrt(this.hitDistSq));
   }

   @Override
   public final Probe copy() {
      return new CircleProbe(this);
   }

   @Override
   public final void reset() {
      this.hit = false;
      this.hitX = Double.NaN;
      this.hitY = Double.NaN;
      this.hitDistSq = Double.NaN;
   }
}
