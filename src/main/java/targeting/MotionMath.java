/*
 * Stateless helpers for one motion step, turning the heading and updating speed. integrate runs a
 * MotionPlain under zero force until its speed reads as zero and returns its final position.
 */
package targeting;

public final class MotionMath {
   /**
    * Turns theta in the direction of raw's sign, by at most Tuning.maxTurnRate(v). A raw of 0
    * leaves theta unchanged.
    */
   public static double clampedStep(double theta, double raw, double v) {
      double maxStep = Tuning.maxTurnRate(v);
      return theta + Math.signum(raw) * Math.min(Math.abs(raw), maxStep);
   }

   /**
    * A nonzero raw mirrors value by raw's sign so boundedStep sees a non-negative raw, then flips
    * the result back; raw 0 passes 0 as maxReach to limitedStep. Example: value -3 with raw -5
    * becomes value 3 with raw 5.
    */
   public static double symmetricStep(double value, double raw, double v) {
      if (raw != 0.0) {
         double sign = Math.copySign(1.0, raw);
         double mirroredValue = sign * value;
         double absRaw = sign * raw;
         return sign * boundedStep(mirroredValue, absRaw, v);
      } else {
         return limitedStep(value, 0.0);
      }
   }

   private static double boundedStep(double value, double absRaw, double v) {
      return absRaw >= 20.0 ? limitedStep(value, v) : limitedStep(value, maxReach(absRaw));
   }

   private static double limitedStep(double value, double maxReach) {
      if (value >= 0.0) {
         return MathUtil.clamp(value - 2.0, maxReach, value + 1.0);
      } else {
         double abs = -value;
         double maxUpper = smoothReach(abs);
         return MathUtil.clamp(value - 1.0, maxReach, value + maxUpper);
      }
   }

   private static double maxReach(double absRaw) {
      // Example: absRaw 5 gives ceil((sqrt(21) - 1) / 2) = 2, so n is 2, areaUpTo is 2, and the
      // result is 2 + 3 / 2 = 3.5.
      double tri = Math.ceil((Math.sqrt(1.0 + 4.0 * absRaw) - 1.0) * 0.5);
      double n = Math.max(1.0, tri);
      double areaUpTo = n * 0.5 * (n - 1.0) * 2.0;
      return (n - 1.0) * 2.0 + (absRaw - areaUpTo) / n;
   }

   private static double smoothReach(double abs) {
      double half = abs / 2.0;
      return Math.min(1.0, half) * 2.0 + Math.max(0.0, 1.0 - half);
   }

   public static Vec2 integrate(MotionState state) {
      Integrator inner = new MotionPlain();
      inner.setFrom(state);

      while(MathUtil.isNonZero(inner.getSpeed())) {
         inner.advance(Vector3.ORIGIN);
      }

      return inner.getPosition();
   }
}
