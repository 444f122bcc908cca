/*
 * Pairs a time with an accumulator so the history buffer can look records up by time.
 */
package targeting;

final class TimedRecord implements Timed {
   private long time;
   final ShadowState accumulator;

   TimedRecord(long time, ShadowState accumulator) {
      this.time = time;
      this.accumulator = accumulator;
   }

   @Override
   public final long getTime() {
      return this.time;
   }
}
