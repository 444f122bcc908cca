/*
 * Predicts a firing offset via score; update learns from an observed break arc.
 */
package targeting;

public interface Aim {
  double score();

  void update(double start, double end);
}
