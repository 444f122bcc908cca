/*
 * Finds where a simulated robot is hit by each wave and reports the angular extent of that hit.
 * One Probe per wave index is created lazily, fed each tick's wave band, and removed once it
 * reports a hit. Its low and high angles then become a ThetaResult. match either samples the given
 * state directly or steps a MotionPlain forward through the mapping until a probe hits. copy
 * deep-copies the probes so that branches evolve independently. The debug-only maps keep finished
 * probes and hit points for paint.
 */
package targeting;

import java.awt.Color;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.function.BiConsumer;

public final class ProbeStrategy extends BaseStrategy implements TimedPainter {
   private final MutableIntObjectMap probes;
   private Map probeByWave;
   private ArrayList hitPoints;

   public ProbeStrategy(StrategyContext context) {
      super(context);
      this.probes = new IntObjectHashMap();
   }

   /**
    * The copy gets its own copy of each probe; the debug collections start empty again, so paint
    * shows only what this copy recorded.
    */
   private ProbeStrategy(ProbeStrategy other) {
      super(other);
      IntObjectMap source = other.probes;
      MutableIntObjectMap copy = new IntObjectHashMap();
      EntryIterator iterator = source.entryIterator();

      while(iterator.hasNext()) {
         copy.put(iterator.key(), ((Probe)iterator.value()).copy());
         iterator.advance();
      }

      this.probes = copy;
      this.probeByWave = null;
      this.hitPoints = null;
   }

   @Override
   public final Strategy copy() {
      return new ProbeStrategy(this);
   }

   @Override
   public final ThetaResult match(MotionState state, WaveGeometry wave, int index, boolean direct, Mapping mapping) {
      if (!this.context.options.isSurfing() && !SharedState.verbose) {
         if (!direct) {
            double travelled = wave.distanceTravelled(state.getTime() + 1L);
            // The robot is only simulated forward when the wave front, one tick ahead, is within
            // 26 units of it; otherwise null is returned and nothing is sampled.
            if (wave.distanceTo(state.getPosition()) - travelled <= 26.0) {
               MotionPlain plain = new MotionPlain(state);
               int count = 0;

               do {
                  ThetaResult result;
                  if ((result = this.trySample(plain, wave, index)) != null) {
                     return result;
                  }

                  // The plain state is advanced by the vector the mapping gives for it, so each
                  // try is one tick later.
                  plain.advance((Vector3)mapping.apply(plain));
               } while(++count < 100);

               Log.logger.info("count >= 100");
               // After 100 ticks with no hit, the result falls back to measuring straight from the
               // wave center to the starting position.
               return measure(state.getPosition(), wave.getCenter());
            } else {
               return null;
            }
         } else {
            return this.trySample(state, wave, index);
         }
      } else {
         return this.trySample(state, wave, index);
      }
   }

   private ThetaResult trySample(MotionState state, WaveGeometry wave, int index) {
      Probe probe = this.probeFor(wave, index);
      double travelled = wave.distanceTravelled(state.getTime());
      Vec2 position = state.getPosition();
      // The probe is given the band the wave sweeps this tick: from the distance travelled out to
      // one bullet speed further.
      if (probe.tryHitAt(travelled + wave.getBulletSpeed(), travelled, position)) {
         // Removing the probe means a later call for the same index starts with a fresh
         // SegmentProbe.
         this.probes.remove(index);
         if (GlobalState.debug) {
            if (this.probeByWave == null) {
               this.probeByWave = new HashMap<>();
            }

            this.probeByWave.put(wave, probe);
         }

         if (GlobalState.debug && probe.isHit()) {
            if (this.hitPoints == null) {
               this.hitPoints = new ArrayList<>();
            }

            this.hitPoints.add(probe.getPoint());
         }

         return resultOf(state, wave, probe);
      } else {
         return null;
      }
   }

   private Probe probeFor(WaveGeometry wave, int index) {
      // Probes are keyed by wave index and centered on the wave's source when first made.
      return (Probe)this.probes.computeIfAbsent(index, (key) -> new SegmentProbe(wave.getCenter()));
   }

   private static ThetaResult resultOf(MotionState state, WaveGeometry wave, Extent extent) {
      double low = extent.getLow();
      double halfSpan;
      // halfSpan is half the wrapped angle from low to high, and middle is low plus that: with low
      // 0.2 and high 0.6 it is 0.2, so middle is 0.4 and width 0.2.
      double width = Math.abs(halfSpan = 0.5 * MathUtil.wrapAngle(extent.getHigh() - low));
      double middle = low + halfSpan;
      Point point = extent.getPoint();
      // A NaN middle cannot give a usable result, so the wave-center-to-robot measurement is used
      // instead.
      if (Double.isNaN(middle)) {
         Log.logger.info("!NaN {} {}", point, middle);
         return measure(state.getPosition(), wave.getCenter());
      } else {
         if (Double.isNaN(point.x) || Double.isNaN(point.y)) {
            Log.logger.info("!!NaN {} {}", point, middle);
            // A NaN hit point is replaced with the robot's position so that the distance below
            // stays finite.
            point.set(state.getPosition());
         }

         double distance = MathUtil.distance(wave.getCenter(), point);
         // The third value is the body half-angle at the hit distance.
         return new ThetaResult(middle, width, SpectrumCurve.bodyHalfAngle(distance));
      }
   }

   @Override
   public final void paint(ShapeRenderer renderer, long time) {
      // The future evaluator's drawing goes first, so this strategy's rays and edges are drawn
      // over it.
      if (this.future instanceof TimedPainter) {
         ((TimedPainter)this.future).paint(renderer, time);
      }

      if (this.hitPoints != null) {
         for (Vec2 point : (ArrayList<Vec2>) this.hitPoints) {
            renderer.drawRay(point, 9.0);
         }
      }

      if (this.probeByWave != null) {
         this.probeByWave.forEach((BiConsumer<WaveGeometry, Probe>) (wave, probe) -> {
            double inner;
            // FutureWaveView waves are drawn 20 ticks ahead.
            double outer = (inner = wave.distanceTravelled(wave instanceof FutureWaveView ? time + 20L : time)) + wave.getBulletSpeed();
            // The probe's low and high edges are each drawn as a radial segment between the inner
            // and outer radius of the wave's current band.
            Point innerMin = MathUtil.polarPointFast(wave.getCenter(), probe.getLow(), inner);
            Point innerMax = MathUtil.polarPointFast(wave.getCenter(), probe.getHigh(), inner);
            Point outerMin = MathUtil.polarPointFast(wave.getCenter(), probe.getLow(), outer);
            Point outerMax = MathUtil.polarPointFast(wave.getCenter(), probe.getHigh(), outer);
            renderer.setColor(Color.WHITE);
            renderer.drawLine(innerMin, outerMin);
            renderer.drawLine(innerMax, outerMax);
         });
      }

   }
}
