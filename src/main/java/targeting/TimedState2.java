package targeting;

public interface TimedState2 {
   long getTime();

   /**
    * Orders by time ascending. sameTime and hashTime read the same field.
    */
   static int compareTime(TimedState2 a, TimedState2 b) {
      return Long.compare(a.getTime(), b.getTime());
   }

   static boolean sameTime(TimedState2 a, TimedState2 b) {
      return a.getTime() == b.getTime();
   }

   static int hashTime(TimedState2 state) {
      return Long.hashCode(state.getTime());
   }
}
