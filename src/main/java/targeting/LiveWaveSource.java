package targeting;

/**
 * Provides waves.
 */
public interface LiveWaveSource {
  /**
   * Supplies the waves to iterate; the element type is not fixed by this signature.
   */
  Iterable getWaves();
}
