/*
 * Freezes a track's values into fields so every TrackSource getter returns a stored number. The
 * source constructor copies each value from another TrackSource and keeps its overrides. The
 * state-and-center constructor instead derives speed, outer radius, span and escape angle from
 * bullet power through the interface defaults in resetDerived. Subclasses can change state and
 * scale directly, and the derived values keep their old numbers until resetDerived runs.
 */
package targeting;

public abstract class AbstractTrack implements TrackSource {
   protected TrackState state;
   private Vec2 center;
   /**
    * count and time are read once at construction, so assigning a new state later does not change
    * them.
    */
   private final int count;
   private final long time;
   protected double scale;
   private double innerRadius;
   private double outerRadius;
   private double span;
   private double sweep;

   public AbstractTrack(TrackSource source) {
      this.state = source.getState();
      this.center = source.getCenter();
      this.count = source.getCount();
      // Time comes from the state, not from source.getTime(), so a source that overrides getTime
      // is not mirrored here.
      this.time = this.state.getTime();
      this.scale = this.state.getBulletPower();
      this.innerRadius = source.getBulletSpeed();
      this.outerRadius = source.getOuterRadius();
      this.span = source.getSpan();
      this.sweep = source.getMaxEscapeAngle();
   }

   public AbstractTrack(TrackState state, Vec2 center) {
      this.state = state;
      this.center = center;
      this.count = state.getCount();
      this.time = state.getTime();
      this.scale = state.getBulletPower();
      // Must follow the scale assignment, because the defaults read getBulletPower, which returns that
      // field.
      this.resetDerived();
   }

   /**
    * Calls the TrackSource defaults directly, since the getters here only return these fields.
    * Order matters: the getMaxEscapeAngle default reads getBulletSpeed, which is set on the line before.
    * Call this again after changing scale.
    */
   protected final void resetDerived() {
      this.innerRadius = TrackSource.super.getBulletSpeed();
      this.outerRadius = TrackSource.super.getOuterRadius();
      this.span = TrackSource.super.getSpan();
      this.sweep = TrackSource.super.getMaxEscapeAngle();
   }

   /**
    * Only the center changes; none of the derived values read getCenter, so resetDerived is not
    * needed here.
    */
   public void setCenter(Vec2 center) {
      this.center = center;
   }

   @Override
   public final TrackState getState() {
      return this.state;
   }

   @Override
   public final Vec2 getCenter() {
      return this.center;
   }

   @Override
   public final int getCount() {
      return this.count;
   }

   @Override
   public final long getTime() {
      return this.time;
   }

   @Override
   public final double getBulletPower() {
      return this.scale;
   }

   @Override
   public final double getBulletSpeed() {
      return this.innerRadius;
   }

   @Override
   public final double getOuterRadius() {
      return this.outerRadius;
   }

   @Override
   public final double getSpan() {
      return this.span;
   }

   @Override
   public final double getMaxEscapeAngle() {
      return this.sweep;
   }

   @Override
   public String toString() {
      return this.getClass().getSimpleName() + "[" + this.state + ", " + this.center + "]";
   }
}
