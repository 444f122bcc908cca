/*
 * Wave geometry plus a mutable flag that starts true and is cleared once a bullet event matches
 * the wave.
 */
package targeting;

/**
 * Wave with an active flag.
 */
public final class ShadowWave extends AbstractTrack implements LiveWave {
  public boolean active = true;

  ShadowWave(final WaveGeometry spec) {
    super(spec);
  }

  public final @Override boolean isActive() {
    return active;
  }
}
