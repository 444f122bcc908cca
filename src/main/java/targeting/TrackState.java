package targeting;

public interface TrackState extends Countable, Timed {
   @Override
   int getCount();

   @Override
   long getTime();

   double getBulletPower();

   /**
    * Exact comparison of count, time and bullet power. hashState reads the same three fields.
    */
   static boolean equalState(TrackState a, TrackState b) {
      return a.getCount() == b.getCount() && Timed.sameTime(a, b) && a.getBulletPower() == b.getBulletPower();
   }

   static int hashState(TrackState state) {
      long result = 0L;
      result ^= (long)Integer.hashCode(state.getCount());
      result ^= (long)(37 * Timed.hashTime(state));
      result ^= 43L * MathUtil.doubleBitsNormalized(state.getBulletPower());
      // Folds the high 32 bits into the low bits before truncating.
      return (int)(result ^ result >> 32);
   }
}
