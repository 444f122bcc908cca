package targeting;

/**
 * Match result with angle theta, rho and phi; theta must not be NaN.
 */
public final class ThetaResult {
   public final double theta;
   public final double rho;
   public final double phi;

   public ThetaResult(double theta, double rho, double phi) {
      this.rho = rho;
      this.phi = phi;
      if (Double.isNaN(theta)) {
         throw new RuntimeException("theta is NaN");
      } else {
         this.theta = theta;
      }
   }
}
