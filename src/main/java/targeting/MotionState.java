/*
 * A timed snapshot of position, heading and speed, with static helpers for exact equality and for
 * a hash, both of which read the same four parts.
 */
package targeting;

public interface MotionState extends Timed {
   @Override
   long getTime();

   Vec2 getPosition();

   double getHeading();

   double getSpeed();

   static boolean equalStates(MotionState a, MotionState b) {
      return Timed.sameTime(a, b) && a.getHeading() == b.getHeading() && a.getSpeed() == b.getSpeed() && Vec2.coordinatesEqual(a.getPosition(), b.getPosition());
   }

   static int hashState(MotionState state) {
      long prime = 37L;
      long result = 0L;
      result ^= (long)Timed.hashTime(state);
      result ^= prime * MathUtil.doubleBitsNormalized(state.getHeading());
      result ^= 43L * MathUtil.doubleBitsNormalized(state.getSpeed());
      result ^= (long)(41 * Vec2.coordinateHash(state.getPosition()));
      // Folds the high 32 bits onto the low ones before narrowing to int.
      return (int)(result ^ result >> 32);
   }
}
