/*
 * Builds pairs of stepper sources from one start state and track, the first with order -1 and the
 * second with +1. createPair and createAltPair share one sampled step between both ring sources,
 * with or without boundary sliding. createPairAt gives each turn source its own center, so the
 * array needs two entries.
 */
package targeting;

public final class StepSourceFactory {
   public static StepperSource[] createPair(MotionState state, TrackSource wave, Boundary boundary) {
      OffsetStep step = new OffsetStep(new ArcResolver(boundary), boundary);
      return new StepperSource[]{new RingSource(wave, -1, state, boundary, step), new RingSource(wave, 1, state, boundary, step)};
   }

   public static StepperSource[] createPairAt(MotionState state, TrackSource wave, Boundary boundary, Vec2[] center) {
      return new StepperSource[]{new TurnSource(wave, -1, state, boundary, center[0]), new TurnSource(wave, 1, state, boundary, center[1])};
   }

   public static StepperSource[] createAltPair(MotionState state, TrackSource wave, Boundary boundary) {
      PlainStep step = new PlainStep(new ArcResolver(boundary));
      return new StepperSource[]{new RingSource(wave, -1, state, boundary, step), new RingSource(wave, 1, state, boundary, step)};
   }
}
