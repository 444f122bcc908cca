package targeting;

/**
 * A guess factor range.
 */
public interface GuessFactorRange {
  /**
   * Lower guess factor bound for the given robot.
   */
  double getMinGuessFactor(int robot);

  double getMaxGuessFactor(int robot);
}
