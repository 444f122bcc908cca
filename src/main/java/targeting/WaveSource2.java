package targeting;

/**
 * Provides waves.
 */
public interface WaveSource2 {
  /**
   * Supplies the waves to iterate; the element type is not fixed by this signature.
   */
  Iterable getWaves();
}
