package targeting;

/**
 * Describes a static wave.
 */
public final class OffsetWave extends AbstractTrack implements Measurable {
  /**
   * Angle offset reported through measure(); it is fixed once set.
   */
  private final double offset;

  /**
   * Initialize this object.
   * @param source Wave source
   * @param origin Wave origin
   * @param offset Angle offset
   */
  OffsetWave(TrackState source, Vec2 origin, double offset) {
    // Origin and source are passed through unchanged; only the offset is held here.
    super(source, origin);
    this.offset = offset;
  }

  /**
   * Returns the angle offset.
   */
  public final @Override double measure() {
    return offset;
  }
}
