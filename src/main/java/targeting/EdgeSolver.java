/*
 * Finds a coordinate tied to the vertical segment x = 0, y from -18 to 18, by testing the squares
 * of minDist and maxDist against squared distances from (x, y) to the segment and to its
 * endpoints; NaN means no result, and negate flips the side chosen.
 */
package targeting;

final class EdgeSolver {
   static double solveEdge(double x, double y, double minDist, double maxDist, boolean negate) {
      double topDistSq = MathUtil.distanceSquared(0.0, 18.0, x, y);
      double minDistSq = minDist * minDist;
      if (minDistSq < topDistSq) {
         double edgeDistSq = MathUtil.distanceToSegment(x, y, 0.0, -18.0, 0.0, 18.0);
         if (minDistSq > edgeDistSq) {
            double halfChord = Math.sqrt(minDistSq - edgeDistSq);
            boolean positiveSide = x > 0.0;
            // Example: x 5 with negate false returns -halfChord, while negate true returns
            // +halfChord.
            return positiveSide ^ negate ? -halfChord : halfChord;
         } else {
            return Double.NaN;
         }
      } else {
         double bottomDistSq = MathUtil.distanceSquared(0.0, -18.0, x, y);
         if (maxDist * maxDist > bottomDistSq) {
            return Double.NaN;
         } else {
            boolean positiveSide = x > 0.0;
            if (positiveSide ^ negate) {
               return minDistSq >= bottomDistSq ? -18.0 : y - Math.sqrt(minDistSq - x * x);
            } else {
               return maxDist * maxDist <= topDistSq ? 18.0 : y - Math.sqrt(maxDist * maxDist - x * x);
            }
         }
      }
   }
}
