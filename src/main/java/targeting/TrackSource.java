/*
 * Derives bullet speed, outer radius, span and escape angle from the state's bullet power through
 * default methods that reach each other via overridable getters, so overriding getBulletPower or
 * getBulletSpeed changes every value built on it.
 */
package targeting;

public interface TrackSource {
   TrackState getState();

   Vec2 getCenter();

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

   default double getBulletPower() {
      return this.getState().getBulletPower();
   }

   default double getBulletSpeed() {
      return Tuning.bulletSpeed(this.getBulletPower());
   }

   default double getOuterRadius() {
      return Tuning.bulletDamage(this.getBulletPower());
   }

   default double getSpan() {
      // Example: power 2 gives a span of 6.
      return 3.0 * this.getBulletPower();
   }

   default double getMaxEscapeAngle() {
      return maxEscapeAngleOf(this.getBulletSpeed());
   }

   static double bulletSpeedOf(double power) {
      return Tuning.bulletSpeed(power);
   }

   /**
    * 8 / speed must lie within [-1, 1]. For example, speed 16 passes 0.5 to the arc sine.
    */
   static double maxEscapeAngleOf(double speed) {
      return FastTrig.asin(8.0 / speed);
   }
}
