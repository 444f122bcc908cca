/*
 * Immutable pair of a bullet snapshot and an origin point describing a wave not yet launched;
 * getState returns the snapshot itself, viewed as the wave's track state.
 */
package targeting;

/**
 * Represents a future wave.
 */
public final class FutureWave implements FutureWaveView {
  public final @Override TrackState getState() {
    return source;
  }

  private final BulletSnapshot source;
  private final Vec2 origin;

  public FutureWave(BulletSnapshot source, Vec2 origin) {
    this.source = source;
    this.origin = origin;
  }

  public final @Override Vec2 getCenter() {
    return origin;
  }

  public final @Override String toString() {
    return "FutureWave(" + source + ", " + origin + ")";
  }
}
