/*
 * Base for recorders that push one observation, with a context and weight fixed at construction,
 * into the per-mode cells of a surface state. applyKind feeds one mode's learning consumer, and
 * applyAll records the timed history in every cell.
 */
package targeting;

import java.util.EnumMap;
import java.util.Iterator;
import java.util.function.Function;
import java.util.function.ObjDoubleConsumer;

public abstract class BaseUpdater implements WaveRecorder {
   private final BattleContext input;
   private final double weight;
   private final EnumMap updaters;

   public BaseUpdater(BattleContext input, double weight) {
      this.input = input;
      this.weight = weight;
      // One consumer per SurfaceMode, each bound to this context and weight by that mode's
      // profile.
      this.updaters = SurfaceMode.toMap((Function<SurfaceMode, ObjDoubleConsumer>) (mode) -> {
         return mode.config.consumerFor(this.input, this.weight);
      });
   }

   protected final void applyKind(SurfaceMode mode, double value, EnumMap cells) {
      ((ObjDoubleConsumer)this.updaters.get(mode)).accept((Cell)cells.get(mode), value);
   }

   protected final void applyAll(long time, EnumMap cells) {
      Iterator iterator = cells.values().iterator();

      while(iterator.hasNext()) {
         Cell cell = (Cell)iterator.next();
         cell.recordAt(time, this.input, this.weight);
      }

   }
}
