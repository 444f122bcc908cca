package targeting;

final class PathState implements RefreshableItem {
   double scale;
   long shots;
   long hits;
   long endTime;
   long endMark;
   double lastValue;
   long frames;
   final GunSystem owner;

   PathState(GunSystem owner) {
      this.owner = owner;
      this.scale = 3.0;
      this.lastValue = 0.0;
      this.frames = 0L;
   }

   @Override
   public final void refresh() {
      this.scale = 3.0;
   }

   /**
    * The wave is read at the owner's most recent recorded location, so the result follows whatever
    * the battle context holds now.
    */
   final double travelTime(LiveWave wave) {
      return wave.timeTo(this.owner.battleContext.snapshot().position());
   }

   /**
    * Both intervals use the same z-score; the first covers the hit and shot counters and the
    * second covers the end counters.
    */
   final WilsonInterval hitRate() {
      return WilsonBounds.wilsonInterval(this.hits, this.shots, WilsonBounds.zScore);
   }

   final WilsonInterval secondMetrics() {
      return WilsonBounds.wilsonInterval(this.endMark, this.endTime, WilsonBounds.zScore);
   }
}
