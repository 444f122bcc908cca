package targeting;

/**
 * Match result with a center angle, a half width and a spread; the angle must not be NaN.
 */
public final class ThetaResult {
   public final double angle;
   public final double halfWidth;
   public final double spread;

   public ThetaResult(double angle, double halfWidth, double spread) {
      this.halfWidth = halfWidth;
      this.spread = spread;
      if (Double.isNaN(angle)) {
         throw new RuntimeException("theta is NaN");
      } else {
         this.angle = angle;
      }
   }
}
