/*
 * Keeps a body's time, position, heading and speed and steps them one tick at a time from a force
 * vector. The x part turns the heading within a turn-rate limit that depends on speed, y and z
 * drive the speed update, and the position then moves by the new speed along the new heading.
 * Subclasses pick applyForce or applyForceRaw.
 */
package targeting;

public abstract class MotionBase implements Integrator {
   private long time;
   /**
    * getPosition returns this same final object, which each step moves, so a caller holding it
    * sees later steps.
    */
   final Point position = new Point();
   private double heading;
   double speed;

   MotionBase() {
   }

   @Override
   public final long getTime() {
      return this.time;
   }

   @Override
   public final Vec2 getPosition() {
      return this.position;
   }

   @Override
   public final double getHeading() {
      return this.heading;
   }

   @Override
   public final double getSpeed() {
      return this.speed;
   }

   @Override
   public final void set(long time, Vec2 pos, double heading, double speed) {
      this.time = time;
      this.position.set(pos);
      this.heading = heading;
      this.speed = speed;
   }

   final void applyForce(Vector3 force) {
      ++this.time;
      // a resting state with no force acting on it stays where it is
      if (this.speed != 0.0 || force.x != 0.0 | force.y != 0.0 | force.z != 0.0) {
         this.heading = MotionMath.clampedStep(this.heading, force.x, this.speed);
         this.speed = MotionMath.symmetricStep(this.speed, force.y, force.z);
         this.position.translatePolarFast(this.heading, this.speed);
      }
   }

   final void applyForceRaw(Vector3 force) {
      // Unlike applyForce, this always integrates, and it moves with translatePolar instead of
      // translatePolarFast.
      ++this.time;
      this.heading = MotionMath.clampedStep(this.heading, force.x, this.speed);
      this.speed = MotionMath.symmetricStep(this.speed, force.y, force.z);
      this.position.translatePolar(this.heading, this.speed);
   }
}
