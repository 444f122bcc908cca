/*
 * A motion state whose four parts can be overwritten directly or copied from another state.
 */
package targeting;

public interface MutableState extends MotionState {
   void set(long time, Vec2 position, double heading, double speed);

   default void setFrom(MotionState state) {
      this.set(state.getTime(), state.getPosition(), state.getHeading(), state.getSpeed());
   }
}
