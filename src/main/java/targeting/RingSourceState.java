package targeting;

final class RingSourceState extends AbstractSweepCursor {
   private final Vector3 scratch;
   private RingSource owner;

   RingSourceState(RingSource e) {
      super(e);
      this.scratch = new Vector3();
      this.owner = e;
      // Iterators pass the fixed length, not a live distance, and each has its own scratch vector.
      this.stepper = (s) -> {
         return this.owner.generator.apply(s, this.owner.length, this.owner.order, this.scratch);
      };
   }
}
