package targeting;

/**
 * Provides an iterable of waves.
 */
public interface WaveIterable {
  /**
   * Returns the waves for one pass; callers receive a fresh or empty iterable.
   */
  Iterable getWaveIterable();
}
