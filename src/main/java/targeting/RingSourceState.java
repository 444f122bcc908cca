package targeting;

final class RingSourceState extends AbstractSweepCursor {
   private final Vector3 scratch;
   private RingSource owner;

   RingSourceState(RingSource source) {
      super(source);
      this.scratch = new Vector3();
      this.owner = source;
      // Iterators pass the fixed bearing, not a live one, and each has its own scratch vector.
      this.stepper = (s) -> {
         return this.owner.generator.apply(s, this.owner.finalBearing, this.owner.order, this.scratch);
      };
   }
}
