package targeting;

public final class StepSourceFactory {
   /**
    * Index 0 steps with order -1 and index 1 with order 1. Both share one OffsetStep.
    */
   public static StepperSource[] createPair(MotionState state, TrackSource sweep, Boundary b) {
      OffsetStep m = new OffsetStep(new ArcResolver(b), b);
      return new StepperSource[]{new RingSource(sweep, -1, state, b, m), new RingSource(sweep, 1, state, b, m)};
   }

   /**
    * center needs at least two entries: center[0] feeds order -1 and center[1] feeds order 1.
    */
   public static StepperSource[] createPairAt(MotionState state, TrackSource sweep, Boundary b, Vec2[] center) {
      return new StepperSource[]{new TurnSource(sweep, -1, state, b, center[0]), new TurnSource(sweep, 1, state, b, center[1])};
   }

   /**
    * Same pairing as createPair, but PlainStep applies no boundary slide.
    */
   public static StepperSource[] createAltPair(MotionState state, TrackSource sweep, Boundary b) {
      PlainStep m = new PlainStep(new ArcResolver(b));
      return new StepperSource[]{new RingSource(sweep, -1, state, b, m), new RingSource(sweep, 1, state, b, m)};
   }
}
