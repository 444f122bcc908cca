package targeting;

final class ScaledLayer extends AbstractTrack implements Paintable {
   LiveWave reading;
   boolean hasReading;

   ScaledLayer(TrackState state, Vec2 position) {
      super(state, position);
   }

   /**
    * An equal power is a no-op. A change replaces the state with a snapshot that keeps count and
    * time, then drops derived data.
    */
   final void setBulletPower(double power) {
      if (this.scale != power) {
         TrackState previous = this.state;
         this.scale = power;
         this.state = new BulletSnapshot(previous.getCount(), previous.getTime(), power);
         this.resetDerived();
      }

   }

   /**
    * Reports only whether a reading object is present, independent of the separate hasReading
    * field.
    */
   final boolean hasReading() {
      boolean result;
      if (this.reading != null) {
         result = true;
      } else {
         result = false;
      }

      return result;
   }

   @Override
   public final void paint(ShapeRenderer renderer) {
   }
}
