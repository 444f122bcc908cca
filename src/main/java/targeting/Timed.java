/*
 * A long time value plus static helpers that compare, match and hash timed values by that time
 * alone.
 */
package targeting;

public interface Timed {
   long getTime();

   static int compareTime(Timed a, Timed b) {
      return Long.compare(a.getTime(), b.getTime());
   }

   static boolean sameTime(Timed a, Timed b) {
      return a.getTime() == b.getTime();
   }

   static int hashTime(Timed state) {
      return Long.hashCode(state.getTime());
   }
}
