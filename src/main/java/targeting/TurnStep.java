/*
 * Picks a point 120 from the position to steer toward. Until a state comes within squared distance
 * 625 of center, the point lies toward center. At that moment the step picks a side, and from then
 * on the point follows the heading, reversed for side -1, while BoundaryRules adjusts it by
 * direction. Copies keep the chosen side.
 */
package targeting;

public final class TurnStep extends AbstractMover {
   private final int direction;
   private final Vec2 center;
   private Boundary bounds;
   private boolean initialized;
   private int side;

   public TurnStep(int dir, Vec2 c, PathResolver res, Boundary b) {
      super(res);
      this.direction = dir;
      this.center = c;
      this.bounds = b;
      this.initialized = false;
      this.side = 0;
   }

   private TurnStep(TurnStep o) {
      super(o.resolver);
      this.direction = o.direction;
      this.center = o.center;
      this.bounds = o.bounds;
      this.initialized = o.initialized;
      this.side = o.side;
   }

   @Override
   public final Vec2 targetFor(MotionState state) {
      Vec2 pos = state.getPosition();

      double ang;
      if (this.initialized) {
         ang = state.getHeading() + (this.side < 0 ? Math.PI : 0.0);
      } else {
         double ctrAngle = MathUtil.fastBearing(state.getPosition(), this.center);
         if (MathUtil.distanceSquared(state.getPosition(), this.center) < 625.0) {
            // Example: a heading equal to the bearing to center gives d1 0 and d2 pi, so side is 1
            // and later points lie straight ahead.
            double d1 = Math.abs(FastTrig.wrapAngle(state.getHeading() - ctrAngle));
            double d2 = Math.abs(FastTrig.wrapAngle(state.getHeading() - ctrAngle + Math.PI));
            this.initialized = true;
            this.side = d1 < d2 ? 1 : -1;
         }

         // On the call that sets initialized, the point still lies toward center, but the slide
         // below already applies.
         ang = ctrAngle;
      }

      Point point = MathUtil.polarPointFast(pos, ang, 120.0);
      if (this.initialized) {
         BoundaryRules.slideAlongOrbit(point, pos, this.direction, this.bounds);
      }

      return point;
   }

   private TurnStep copyOf() {
      return new TurnStep(this);
   }

   @Override
   public final StepCursor self() {
      return this.copyOf();
   }

   @Override
   public final Stepper nextStep() {
      return this.copyOf();
   }
}
