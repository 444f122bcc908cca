package targeting;

public interface TrackSource {
   TrackState getState();

   Vec2 getCenter();

   /**
    * These defaults defer to getState(). AbstractTrack caches the values instead.
    */
   default int getCount() {
      return this.getState().getCount();
   }

   default long getTime() {
      return this.getState().getTime();
   }

   /**
    * The fire time, which is getTime.
    */
   default long fireTime() {
      return this.getTime();
   }

   default double getScale() {
      return this.getState().getScale();
   }

   default double getInnerRadius() {
      double p = this.getScale();
      return Tuning.bulletSpeed(p);
   }

   default double getOuterRadius() {
      double p = this.getScale();
      return Tuning.bulletDamage(p);
   }

   /**
    * Example: scale 2 gives a span of 6.
    */
   default double getSpan() {
      double p = this.getScale();
      return 3.0 * p;
   }

   default double getSweep() {
      return sweepOf(this.getInnerRadius());
   }

   static double innerRadiusOf(double p) {
      return Tuning.bulletSpeed(p);
   }

   /**
    * 8 / r must lie within [-1, 1]. For example, r = 16 passes 0.5 to acos.
    */
   static double sweepOf(double r) {
      return FastTrig.acos(8.0 / r);
   }
}
