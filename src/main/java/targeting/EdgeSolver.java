package targeting;

/**
 * Works in a frame where the box edge runs from (0,-18) to (0,18).
 */
final class EdgeSolver {
   /**
    * Returns an offset along the edge where the reach crosses it, or NaN when this edge has no
    * crossing. negate flips the sign that is picked.
    */
   static double solveEdge(double l1, double l2, double minDist, double maxDist, boolean negate) {
      double r12 = MathUtil.distanceSquared((double)0.0F, (double)18.0F, l1, l2);
      double d0p = minDist * minDist;
      if (d0p < r12) {
         double l2cd1 = MathUtil.distanceToSegment(l1, l2, (double)0.0F, -18.0, (double)0.0F, (double)18.0F);
         if (d0p > l2cd1) {
            double vt = Math.sqrt(d0p - l2cd1);
            boolean x1p = l1 > (double)0.0F;
            return x1p ^ negate ? -vt : vt;
         } else {
            return Double.NaN;
         }
      } else {
         double r21 = MathUtil.distanceSquared((double)0.0F, -18.0, l1, l2);
         if (maxDist * maxDist > r21) {
            return Double.NaN;
         } else {
            boolean x1p = l1 > (double)0.0F;
            if (x1p ^ negate) {
               return d0p >= r21 ? -18.0 : l2 - Math.sqrt(d0p - l1 * l1);
            } else {
               return maxDist * maxDist <= r12 ? (double)18.0F : l2 - Math.sqrt(maxDist * maxDist - l1 * l1);
            }
         }
      }
   }
}
