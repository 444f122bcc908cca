/*
 * Tracks the bearings from a fixed anchor that reach a square of half-width 18 around each target
 * position passed in. Each tryHit rejects targets beyond minDist plus 26 and records the first
 * target strictly inside minDist. It returns true once the target is inside maxDist minus 26.
 * Otherwise it finds a low and a high point on the square's edges and widens a stored low/high
 * pair with them. The bearing getters read that pair, so they need one widening call first.
 */
package targeting;

public final class SegmentProbe implements Probe {
   private final double anchorX;
   private final double anchorY;
   /**
    * These stay NaN until a call yields four finite coordinates; a NaN lowX marks that nothing is
    * stored yet.
    */
   private double lowX = Double.NaN;
   private double lowY = Double.NaN;
   private double highX = Double.NaN;
   private double highY = Double.NaN;
   /**
    * The hit point is the first qualifying target only; later ones are ignored until reset.
    */
   private boolean hit = false;
   private double hitX = Double.NaN;
   private double hitY = Double.NaN;

   public SegmentProbe(Vec2 anchor) {
      this.anchorX = anchor.x();
      this.anchorY = anchor.y();
   }

   private SegmentProbe(SegmentProbe o) {
      this.anchorX = o.anchorX;
      this.anchorY = o.anchorY;
      this.lowX = o.lowX;
      this.lowY = o.lowY;
      this.highX = o.highX;
      this.highY = o.highY;
      this.hit = o.hit;
      this.hitX = o.hitX;
      this.hitY = o.hitY;
   }

   @Override
   public final boolean tryHit(double minDist, double maxDist, double targetX, double targetY) {
      double distSq = MathUtil.distanceSquared(targetX, targetY, this.anchorX, this.anchorY);
      // Example: minDist 100 with a target 130 away compares 126² = 15876 against 16900 and
      // returns false at once.
      if (minDist + (double)26.0F < (double)0.0F || (minDist + (double)26.0F) * (minDist + (double)26.0F) < distSq) {
         return false;
      } else {
         // exceedsSquared needs minDist positive and strictly beyond the target distance.
         if (!this.hit && exceedsSquared(minDist, distSq)) {
            this.hit = true;
            this.hitX = targetX;
            this.hitY = targetY;
         }

         // Inside maxDist minus 26 the call returns true without widening the stored pair.
         if (exceedsSquared(maxDist - (double)26.0F, distSq)) {
            return true;
         } else {
            // mirror the offset into the first quadrant, then order the axes
            double dx = this.anchorX - targetX;
            double dy = this.anchorY - targetY;
            double ax;
            double ay;
            int quad;
            // Example: dx 3, dy -4 falls in quad 1 and gives ax 4, ay 3, both non-negative; quad
            // records which quarter turn to undo later.
            if (dx >= (double)0.0F && dy >= (double)0.0F) {
               ax = dx;
               ay = dy;
               quad = 0;
            } else if (dx >= (double)0.0F && dy < (double)0.0F) {
               ax = -dy;
               ay = dx;
               quad = 1;
            } else if (dx < (double)0.0F && dy >= (double)0.0F) {
               ax = dy;
               ay = -dx;
               quad = 2;
            } else {
               ax = -dx;
               ay = -dy;
               quad = 3;
            }

            // With ax 4 and ay 3, swap is true and bx is 3, by is 4, so later steps only see by >=
            // bx.
            boolean swap = ax > ay;
            double bx;
            double by;
            if (swap) {
               bx = ay;
               by = ax;
            } else {
               bx = ax;
               by = ay;
            }

            // The low point is tried on the local edge x = 18 of the square around the target,
            // then on y = -18, then on y = 18; each call rotates and shifts the anchor offset so
            // that edge lands on the segment EdgeSolver tests.
            double lowOnFirstEdge = EdgeSolver.solveEdge(bx - (double)18.0F, by, minDist, maxDist, false);
            double lowLocalX;
            double lowLocalY;
            if (!Double.isNaN(lowOnFirstEdge)) {
               lowLocalX = 18.0;
               lowLocalY = lowOnFirstEdge;
            } else {
               double lowOnSecondEdge;
               if (!Double.isNaN(lowOnSecondEdge = EdgeSolver.solveEdge(-by - (double)18.0F, bx, minDist, maxDist, false))) {
                  lowLocalX = lowOnSecondEdge;
                  lowLocalY = -18.0;
               } else {
                  // If this edge also fails, lowLocalX can be NaN, and the update below is then skipped.
                  lowLocalX = EdgeSolver.solveEdge(-by - (double)-18.0F, bx, minDist, maxDist, false);
                  lowLocalY = 18.0;
               }
            }

            // Undo the swap, then the quadrant rotation, then add the target position.
            double lowOffsetX;
            double lowOffsetY;
            if (swap) {
               lowOffsetX = lowLocalY;
               lowOffsetY = lowLocalX;
            } else {
               lowOffsetX = lowLocalX;
               lowOffsetY = lowLocalY;
            }

            Point lowPoint;
            switch (quad) {
               case 0 -> lowPoint = new Point(lowOffsetX + targetX, lowOffsetY + targetY);
               // Quad 1 came from ax = -dy, ay = dx, so local (ox, oy) maps back to offset (oy,
               // -ox).
               case 1 -> lowPoint = new Point(lowOffsetY + targetX, -lowOffsetX + targetY);
               case 2 -> lowPoint = new Point(-lowOffsetY + targetX, lowOffsetX + targetY);
               case 3 -> lowPoint = new Point(-lowOffsetX + targetX, -lowOffsetY + targetY);
               default -> throw new IllegalStateException();
            }

            // The high point uses negate true and tries x = -18, then y = 18; if both give NaN,
            // highLocalX is NaN and the update below is skipped.
            double highOnFirstEdge = EdgeSolver.solveEdge(bx - (double)-18.0F, by, minDist, maxDist, true);
            double highLocalX;
            double highLocalY;
            if (!Double.isNaN(highOnFirstEdge)) {
               highLocalX = -18.0;
               highLocalY = highOnFirstEdge;
            } else {
               highLocalX = EdgeSolver.solveEdge(-by - (double)-18.0F, bx, minDist, maxDist, true);
               highLocalY = 18.0;
            }

            double highOffsetX;
            double highOffsetY;
            if (swap) {
               highOffsetX = highLocalY;
               highOffsetY = highLocalX;
            } else {
               highOffsetX = highLocalX;
               highOffsetY = highLocalY;
            }

            Point highPoint;
            switch (quad) {
               case 0 -> highPoint = new Point(highOffsetX + targetX, highOffsetY + targetY);
               case 1 -> highPoint = new Point(highOffsetY + targetX, -highOffsetX + targetY);
               case 2 -> highPoint = new Point(-highOffsetY + targetX, highOffsetX + targetY);
               case 3 -> highPoint = new Point(-highOffsetX + targetX, -highOffsetY + targetY);
               default -> throw new IllegalStateException();
            }

            double newLowX;
            double newLowY;
            double newHighX;
            double newHighY;
            // ax > ay is the same test as swap; that fold reverses the turning sense, so low and
            // high trade places.
            if (ax > ay) {
               newLowX = highPoint.x();
               newLowY = highPoint.y();
               newHighX = lowPoint.x();
               newHighY = lowPoint.y();
            } else {
               newLowX = lowPoint.x();
               newLowY = lowPoint.y();
               newHighX = highPoint.x();
               newHighY = highPoint.y();
            }

            // A NaN coordinate from a failed edge search leaves the stored pair as it was.
            if (!Double.isNaN(newLowX) && !Double.isNaN(newLowY) && !Double.isNaN(newHighX) && !Double.isNaN(newHighY)) {
               double orient = MathUtil.orientation(newLowX, newLowY, this.anchorX, this.anchorY, newHighX, newHighY);
               if (Double.isNaN(this.lowX)) {
                  this.lowX = newLowX;
                  this.lowY = newLowY;
                  this.highX = newHighX;
                  this.highY = newHighY;
               } else {
                  // Later pairs replace an end only on these orientation signs, with each end
                  // tested separately: the low when orientation(new low, anchor, old low) is
                  // positive, the high when orientation(new high, anchor, old high) is negative.
                  orient = MathUtil.orientation(newLowX, newLowY, this.anchorX, this.anchorY, this.lowX, this.lowY);
                  if (orient > (double)0.0F) {
                     this.lowX = newLowX;
                     this.lowY = newLowY;
                  }

                  orient = MathUtil.orientation(newHighX, newHighY, this.anchorX, this.anchorY, this.highX, this.highY);
                  if (orient < (double)0.0F) {
                     this.highX = newHighX;
                     this.highY = newHighY;
                  }
               }
            }

            // Reaching this point never counts as a hit.
            return false;
         }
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

   /**
    * Low and high are the fast-atan2 bearings from the anchor to the stored edge points, while
    * start and end are the Math.atan2 bearings to the same points.
    */
   @Override
   public final double getLow() {
      return MathUtil.fastBearingCoords(this.anchorX, this.anchorY, this.lowX, this.lowY);
   }

   @Override
   public final double getHigh() {
      return MathUtil.fastBearingCoords(this.anchorX, this.anchorY, this.highX, this.highY);
   }

   @Override
   public final double getStart() {
      return MathUtil.bearingCoords(this.anchorX, this.anchorY, this.lowX, this.lowY);
   }

   @Override
   public final double getEnd() {
      return MathUtil.bearingCoords(this.anchorX, this.anchorY, this.highX, this.highY);
   }

   @Override
   public final double getCenter() {
      return MathUtil.midpointAngle(this.getLow(), this.getHigh());
   }

   @Override
   public final double getRadius() {
      return (double)0.5F * Math.abs(FastTrig.wrapAngle(this.getLow() - this.getHigh()));
   }

   private static boolean exceedsSquared(double v, double distSq) {
      // v must be positive first, or a negative v with a large square would also pass.
      return v > (double)0.0F && v * v > distSq;
   }

   /**
    * Returns every field to its constructed value.
    */
   @Override
   public final void reset() {
      this.lowX = Double.NaN;
      this.lowY = Double.NaN;
      this.highX = Double.NaN;
      this.highY = Double.NaN;
      this.hit = false;
      this.hitX = Double.NaN;
      this.hitY = Double.NaN;
   }

   @Override
   public final Probe copy() {
      return new SegmentProbe(this);
   }
}
