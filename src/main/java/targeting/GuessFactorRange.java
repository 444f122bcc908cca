package targeting;

/**
 * A guess factor range.
 */
public interface GuessFactorRange {
  /**
   * The robot's last fire power (3 until one is seen), capped by its energy.
   */
  double getLastPower(int robot);

  double getSmoothedPower(int robot);
}
