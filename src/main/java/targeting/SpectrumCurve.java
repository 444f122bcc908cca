/*
 * Builds and draws the danger around a robot from one enemy's weighted firing angles. rebuild
 * merges the wave segments held in the table with the source intervals into two center/radius
 * series, covered and blocked, and then fills the sampler's buffer. fill expands each base angle
 * by its estimate's offsets and drops covered angles in the primary pass, or shifts them by 4π in
 * the drawing pass. drawCurve picks candidate angles and scores each one with integrate, or with
 * window when built is set. It normalizes the scores and paints the points whose danger passes a
 * threshold. The static helpers hold the exponential and Lorentz kernels these scores use.
 */
package targeting;

import java.awt.Color;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;

/**
 * Holds one enemy's angle distribution about a head-on angle and turns it into
 * interleaved (angle, weight) samples, plus the danger curve drawn around a robot.
 */
public final class SpectrumCurve {
   public final double headOnAngle;
   /**
    * fill keeps only angles whose wrapped distance from headOnAngle is at most twice span.
    */
   private double span;
   /**
    * A value of 1 or less switches both fill and integrate to single mode.
    */
   public final int harmonics;
   private DoubleList angles;
   private DoubleList weights;
   final List entries;
   final SearchState source;
   public final DangerSegmentMap table;
   /**
    * covered and blocked start EMPTY until rebuild replaces them.
    */
   public PointSeries covered;
   public PointSeries blocked;
   final Buffer buffer;
   public final PointSeries sampler;
   /**
    * When true, drawCurve scores candidates with window instead of integrate.
    */
   public boolean built;
   private static long logCount = 0L;

   public SpectrumCurve(double headOnAngle, double span, int harmonics, DoubleList angles, DoubleList weights, List entries, SearchState source, DangerSegmentMap table) {
      this.covered = InterleavedPoints.EMPTY;
      this.blocked = InterleavedPoints.EMPTY;
      this.buffer = new Buffer(16);
      this.sampler = new InterleavedPoints(this.buffer);
      this.built = false;
      this.headOnAngle = headOnAngle;
      this.span = span;
      this.harmonics = harmonics;
      this.angles = angles;
      this.weights = weights;
      this.entries = entries;
      this.source = source;
      this.table = table;
   }

   /**
    * Does anything only while built is false.
    */
   final void rebuild() {
      if (!this.built) {
         Buffer segments = new Buffer(16);
         Iterator iterator = this.table.botStates.values().iterator();

         while(iterator.hasNext()) {
            SequenceBuffer sequence = (SequenceBuffer)iterator.next();
            Iterator segmentIterator = sequence.added.iterator();

            while(segmentIterator.hasNext()) {
               DangerSegment segment = (DangerSegment)segmentIterator.next();
               // Each segment is stored as one lower/upper pair in the interleaved buffer.
               segments.reserve();
               segments.append(segment.lowerBound);
               segments.append(segment.upperBound);
            }
         }

         InterleavedPoints points = new InterleavedPoints(segments);
         // "covered" holds the source intervals and wave segments only; "blocked" also adds the
         // table's own segments, so it is a superset of covered.
         this.covered = new InterleavedPoints(IntervalUtil.toCenterRadius(IntervalUtil.unionOfIntervals(this.source.intervals, points)));
         // blocked is built from the same source intervals and segments as covered, plus
         // buildSegments, all united before being turned into center/radius form.
         this.blocked = new InterleavedPoints(IntervalUtil.toCenterRadius(IntervalUtil.unionOfIntervals(new PointSeries[]{this.source.intervals, points, this.table.buildSegments()})));
         // The primary fill writes into the buffer that sampler was built over.
         this.fill(this.buffer, true);
      }
   }

   /**
    * Writes interleaved (angle, weight) pairs into target. The primary pass leaves out covered
    * angles. The drawing pass keeps them, moved past 2π so that drawCurve can tell them apart.
    */
   private void fill(Buffer target, boolean primary) {
      target.clear();
      int count = this.angles.size();

      for(int index = 0; index < count; ++index) {
         double angle = this.angles.get(index);
         double weight = this.weights.get(index);
         Estimate estimate = (Estimate)this.entries.get(index);
         boolean covered = this.inRange(angle);
         // covered angles are moved out of the drawn range when not in the primary pass
         if (!primary & covered) {
            angle += 4 * Math.PI;
         }

         // The base angle keeps full weight unless this is the primary pass and the angle is
         // covered, which gives 0.
         double factor = !primary | !covered ? 1.0 : 0.0;
         int samples = estimate.count();
         PointSeries offsets = estimate.getEstimate();
         if (samples > 0 && !offsets.isEmpty()) {
            double peak = 0.0;
            PointCursor cursor = offsets.cursor();

            while(cursor.hasNext()) {
               double offset = cursor.x();
               double value = cursor.y();
               double shifted;
               // Each offset is added to the base angle and wrapped; the result is skipped when it
               // lies more than 2·span from head-on, for example 0.7 rad away when span is 0.3.
               if (!(Math.abs(MathUtil.wrapAngle((shifted = MathUtil.wrapAngle(angle + offset)) - this.headOnAngle)) > this.span * 2.0)) {
                  boolean shiftedCovered = this.inRange(shifted);
                  if (!primary & shiftedCovered) {
                     shifted += 4 * Math.PI;
                  }

                  // In the primary pass, shifted angles that are covered are dropped; peak only
                  // tracks values that are kept.
                  if (!primary | !shiftedCovered) {
                     if (value > peak) {
                        peak = value;
                     }

                     target.reserve();
                     target.append(shifted);
                     target.append(weight * value);
                  }
               }

               cursor.advance();
            }

            // With a single harmonic, a base angle that has offsets is not emitted itself; only
            // its shifted samples are.
            if (this.harmonics <= 1) {
               factor *= 0.0;
            } else if (peak > 0.0) {
               // The base angle's weight becomes half the peak times 10/samples, bounded by
               // 0.1/offset count and 1: a peak of 0.8 with 20 samples and 10 offsets gives 0.8 ·
               // 0.5 · 0.5 = 0.2.
               factor *= peak * 0.5 * MathUtil.clampBounds(0.1 / offsets.size(), 10.0 / samples, 1.0);
            } else {
               // Offsets that produce no positive value leave the base angle at full weight,
               // unless the primary pass drops it as covered.
               factor = primary & covered ? 0.0 : 1.0;
            }
         }

         // The base angle is added last, with the same 2·span window as its shifted samples.
         if (factor > 0.0 && !(Math.abs(MathUtil.wrapAngle(angle - this.headOnAngle)) > this.span * 2.0)) {
            target.reserve();
            target.append(angle);
            target.append(weight * factor);
         }
      }

   }

   /**
    * This is a linear scan over covered, so it returns false while covered is still EMPTY before
    * rebuild.
    */
   private boolean inRange(double angle) {
      PointCursor cursor = this.covered.cursor();

      while(cursor.hasNext()) {
         if (IntervalUtil.withinRange(angle, cursor.x(), cursor.y())) {
            return true;
         }

         cursor.advance();
      }

      return false;
   }

   public static void drawSamples(ShapeRenderer renderer, Vec2 origin, double radius, PointSeries series) {
      // Each (center, halfWidth) pair is drawn as an arc starting at center − halfWidth and
      // sweeping twice halfWidth.
      series.forEach((center, halfWidth) -> {
         renderer.drawArc(origin, radius, center - halfWidth, halfWidth * 2.0);
      });
   }

   public final void draw(ShapeRenderer renderer, Vec2 origin, double radius) {
      double[] normalized;
      // Weights are scaled so that the largest becomes 1, and each angle's dot uses its scaled
      // weight as alpha.
      MathUtil.normalizeByMax(normalized = this.weights.toArray());
      (new PairedPoints(this.angles, DoubleList.of(normalized))).forEach((angle, alpha) -> {
         renderer.setColor(new Color(0, 0, 0, (int)(alpha * 255.0)));
         renderer.drawCircle(MathUtil.polarPointFast(origin, angle, radius), 3.0);
      });
   }

   public final void drawCurve(ShapeRenderer renderer, Vec2 origin, double radius, double thickness, Vec2 target, WaveGeometry wave) {
      double distance = MathUtil.distance(origin, target);
      Buffer samples = new Buffer(16);
      // Samples come from the drawing pass, so covered angles are present but marked by being
      // above 2π.
      this.fill(samples, false);
      // The buffer holds pairs, so each half needs about size/2 slots.
      Buffer sampleAngles = new Buffer(samples.size() >> 1);
      Buffer sampleWeights = new Buffer(samples.size() >> 1);
      (new InterleavedPoints(samples)).forEach((x, y) -> {
         sampleAngles.append(x);
         sampleWeights.append(y);
      });
      LinearSeries series = new PairedPoints(sampleAngles, sampleWeights);
      Buffer candidates;
      if (this.harmonics > 1) {
         double[] values;
         // With several harmonics, the candidates are the midpoints of clusters among the sorted
         // sample angles.
         Arrays.sort(values = series.xs().toArray());
         Buffer merged = new Buffer(128);
         double[] starts = new double[2];
         double[] ends = new double[2];
         Arrays.fill(starts, Double.NaN);
         Arrays.fill(ends, Double.NaN);

         for (double value : values) {
            int slot;
            // slot 0 holds plain angles, slot 1 the ones shifted by 4*pi
            if ((slot = (int)Math.floor((value + 2 * Math.PI) * (1 / (4 * Math.PI)))) >= 0) {
               double start;
               if (!Double.isNaN(start = starts[slot])) {
                  // A cluster spans from its first angle: with start 0.10, a value of 0.12 is 0.02
                  // past it, which is more than 0.01, so the cluster is closed at its midpoint and
                  // 0.12 starts a new one.
                  if (MathUtil.wrapAngle(value - start) > 0.01) {
                     double end = ends[slot];
                     if (start != end) {
                        merged.add(MathUtil.midpointAngle(start, end));
                     } else {
                        // A cluster of one angle is added as that angle.
                        merged.add(start);
                     }

                     starts[slot] = value;
                  }
               } else {
                  starts[slot] = value;
               }

               ends[slot] = value;
            }
         }

         // Each slot's last open cluster is flushed here.
         for(int slot = 0; slot < 2; ++slot) {
            if (!Double.isNaN(starts[slot])) {
               merged.add(MathUtil.midpointAngle(starts[slot], ends[slot]));
            }
         }

         candidates = merged;
      } else {
         candidates = new Buffer(256);
      }

      // step divides the max escape angle into 75 parts, so indices 0 to 150 run from −MEA to +MEA
      // around head-on.
      double step = wave.getMaxEscapeAngle() / 75.0;
      // The grid is only added when harmonics is 1 or less.
      if ((1 & (this.harmonics > 1 ? 0 : 1)) != 0) {
         for(int i = 0; i <= 150; ++i) {
            // Subtracting 4π puts grid angles below −2π, which the drawing loop reads as the
            // radial-tick class.
            candidates.add(MathUtil.wrapAngle((double)(i - 75) * step + this.headOnAngle) - 4 * Math.PI);
         }
      }

      if (this.built) {
         double center = this.headOnAngle;
         double spread = bodyHalfAngle(distance);
         Buffer xs = new Buffer(128);
         Buffer dangers = new Buffer(128);
         candidates.forEach((angle) -> {
            xs.add(angle);
            // 1 − window is 0.15 times the Lorentz kernel, so danger is highest at head-on and
            // falls off with offset / spread.
            dangers.add(1.0 - window(angle, spread, center));
         });
         MathUtil.normalizeByMaxFinite(dangers.values, dangers.size());
         (new PairedPoints(xs, dangers)).forEach((angle, danger) -> {
            double level = -danger;
            // Only points whose danger, after scaling to the maximum, is above 1/3 are drawn.
            if (level < -0.3333333333333333) {
               Color color;
               if (Double.isNaN(level)) {
                  color = Color.WHITE;
               } else if (level != Double.POSITIVE_INFINITY) {
                  if (level == 0.0) {
                     color = Color.GREEN;
                  } else if (-1.0 <= level && level < 0.0) {
                     // Hue is (360 − 180·danger)/360: a danger of 1 gives 0.5 and 0.5 gives 0.75.
                     color = Color.getHSBColor((float)((360.0 + level * 180.0) / 360.0), 1.0F, 1.0F);
                  } else {
                     color = Color.GRAY;
                  }
               } else {
                  color = Color.GRAY;
               }

               renderer.setColor(color);
               renderer.drawCircle(MathUtil.polarPointFast(origin, angle, radius), 3.0);
            }
         });
         return;
      }

      PointSeries sampler = this.sampler;
      PointSeries covered = this.covered;
      PointSeries blocked = this.blocked;
      boolean single = this.harmonics <= 1;
      // The smaller of the two is taken, so limit is bodyHalfAngle(distance); only a NaN
      // half-angle gives +infinity.
      double limit = MathUtil.min(Double.POSITIVE_INFINITY, bodyHalfAngle(distance));
      Buffer xs = new Buffer(128);
      Buffer dangers = new Buffer(128);
      candidates.forEach((angle) -> {
         xs.add(angle);
         // A half-width of half a step makes the bands of neighboring grid angles meet.
         dangers.add(integrate(angle, limit, step * 0.5, sampler, covered, blocked, single));
      });
      MathUtil.normalizeByMaxFinite(dangers.values, dangers.size());
      (new PairedPoints(xs, dangers)).forEach((angle, danger) -> {
         // Grid angles are drawn as radial ticks across the middle third of the thickness band, in
         // single mode only, when danger is 0 or above 1/3.
         if (angle < -2 * Math.PI) {
            if (single & (danger == 0.0 | danger > 0.3333333333333333)) {
               renderer.setColor(RiskColors.riskColor(danger));
               renderer.drawRadialLine(origin, angle, radius + thickness * 0.3333333333333333, radius + thickness * 0.6666666666666666);
               return;
            }
         } else if (angle > 2 * Math.PI) {
            if (single | danger > 0.3333333333333333) {
               renderer.setColor(RiskColors.riskColor(danger));
               renderer.drawCircle(MathUtil.polarPointFast(origin, angle, radius + thickness), 3.0);
               return;
            }
         } else if (single | danger > 0.3333333333333333) {
            renderer.setColor(RiskColors.riskColor(danger));
            renderer.drawCircle(MathUtil.polarPointFast(origin, angle, radius), 3.0);
         }
      });
   }

   public static double bodyHalfAngle(double distance) {
      // At distance 300 this is atan(0.1), about 0.0997 rad.
      return MathUtil.fastAtan(30.0 / distance);
   }

   /**
    * Danger for a band of half-width halfWidth around angle. With a single harmonic it is
    * exponential mass that is not covered, divided by normalize and never below 0; otherwise it is
    * Lorentz-weighted mass times the band's covered fraction.
    */
   public static double integrate(double angle, double spread, double halfWidth, PointSource source, PointSeries covered, PointSeries blocked, boolean single) {
      if (single) {
         // Half of the mass in covered and half of the mass in blocked is taken off the band's
         // total; since blocked contains covered, a covered stretch loses all of its mass and a
         // stretch that is only blocked loses half.
         return MathUtil.max(0.0, (integrateRange(angle - halfWidth, angle + halfWidth, spread, source) - (integrateRange(angle, halfWidth, covered, source, spread) * 0.5 + integrateRange(angle, halfWidth, blocked, source, spread) * 0.5)) / normalize(spread, halfWidth));
      } else {
         double coverage = IntervalUtil.coverage(angle, halfWidth, covered);
         double weight;
         // The weight is the mean of the band's covered and blocked fractions; if it is zero, the
         // source mass is not summed.
         if ((weight = IntervalUtil.coverage(angle, halfWidth, blocked) * 0.5 + coverage * 0.5) == 0.0) {
            return 0.0;
         } else {
            double sum = 0.0;
            PointCursor cursor = source.cursor();

            while(cursor.hasNext()) {
               double x = cursor.x();
               double y = cursor.y();
               double offset = MathUtil.wrapAngle(x - angle);
               // Each source point adds its weight times the kernel of its wrapped offset from the
               // angle.
               sum += y * (single ? halfRatio(spread, offset) : lorentz(spread, offset));
               cursor.advance();
            }

            return weight * (sum + 0.0);
         }
      }
   }

   public static double window(double angle, double spread, double center) {
      // At an offset equal to spread, the kernel is 1/1.6565 ≈ 0.604, so window returns about 1 −
      // 0.0906 = 0.909.
      double offset = MathUtil.wrapAngle(angle - center) / spread;
      return 1.0 + -0.15 * (1.0 / (1.0 + offset * 0.656532328 * offset));
   }

   /**
    * For each interval, adds the source mass over the part of the band center ± halfWidth that the
    * interval overlaps.
    */
   private static double integrateRange(double center, double halfWidth, PointSeries intervals, PointSource source, double spread) {
      double total = 0.0;
      if (intervals.isEmpty()) {
         return 0.0;
      } else {
         PointCursor cursor = intervals.cursor();

         while(cursor.hasNext()) {
            double intervalCenter = cursor.x();
            double intervalHalf = cursor.y();
            double otherCenter = center;
            double otherHalf = halfWidth;
            double offset;
            double gap = Math.abs(offset = MathUtil.wrapAngle(otherCenter - intervalCenter));
            // Intervals whose wrapped gap is larger than the two half-widths together do not
            // overlap and add nothing.
            if (!(intervalHalf + otherHalf - gap < 0.0)) {
               // keep the narrower interval in intervalCenter/intervalHalf
               if (intervalHalf > otherHalf) {
                  double swapHalf = intervalHalf;
                  intervalHalf = otherHalf;
                  otherHalf = swapHalf;
                  double swapCenter = intervalCenter;
                  intervalCenter = otherCenter;
                  otherCenter = swapCenter;
                  offset = -offset;
               }

               // When the narrower interval lies wholly inside the wider one, its own span is
               // integrated.
               if (gap < otherHalf - intervalHalf) {
                  total += integrateRange(intervalCenter - intervalHalf, intervalCenter + intervalHalf, spread, source);
               } else if (intervalHalf + otherHalf - (2 * Math.PI - gap) < 0.0) {
                  if (offset > 0.0) {
                     total += integrateRange(otherCenter - otherHalf, intervalCenter + intervalHalf, spread, source);
                  } else {
                     total += integrateRange(intervalCenter - intervalHalf, otherCenter + otherHalf, spread, source);
                  }
               }
            }

            cursor.advance();
         }

         return total;
      }
   }

   private static double integrateRange(double from, double to, double spread, PointSource source) {
      // rate is −ln2 / spread, so a point's kernel halves every spread radians away from it.
      double rate = -0.693147 / spread;
      double total = 0.0;
      PointCursor cursor = source.cursor();

      while(cursor.hasNext()) {
         double x = cursor.x();
         double y = cursor.y();
         double start = MathUtil.wrapAngle(from - x);
         double end = MathUtil.wrapAngle(to - x);
         double area;
         // start < 0 < end means the range straddles the point, so the areas on both sides are
         // added; otherwise the range lies wholly below or wholly above the point.
         if (start < 0.0) {
            if (0.0 < end) {
               area = 0.0 + (-1.0 * MathUtil.fastExp(-start * rate) - -1.0) + (-1.0 * MathUtil.fastExp(end * rate) - -1.0);
            } else {
               area = 0.0 + (-1.0 * MathUtil.fastExp(-start * rate) - -1.0 * MathUtil.fastExp(-end * rate));
            }
         } else {
            area = 0.0 + (-1.0 * MathUtil.fastExp(end * rate) - -1.0 * MathUtil.fastExp(start * rate));
            if (!(0.0 < end) && (logCount += 1L) < 100L) {
               Double.valueOf(start);
               Double.valueOf(end);
            }
         }

         total += y * area;
         cursor.advance();
      }

      return total;
   }

   private static double normalize(double spread, double halfWidth) {
      // With s = 2^(−halfWidth/spread) the result is 1/s − s: at halfWidth = spread, s = 0.5 and
      // it gives 1.5.
      double scaled = MathUtil.fastExp(halfWidth * (-0.693147 / spread));
      return -1.0 * (scaled - 1.0 / scaled);
   }

   public static double lorentz(double spread, double offset) {
      double ratio = offset / spread;
      return 1.0 / (1.0 + ratio * 0.656532328 * ratio);
   }

   private static double halfRatio(double spread, double offset) {
      // Halves for every spread radians of offset: an offset of twice spread gives 0.25.
      return MathUtil.fastPow(0.5, Math.abs(offset / spread));
   }
}
