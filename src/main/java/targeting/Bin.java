package targeting;

/**
 * Holds a robot's last fire power and its smoothed fire power.
 */
public final class Bin implements RefreshableItem {
  public double lastPower;
  public double smoothedPower;

  private final int index;
  private BinRange range;

  public Bin(BinRange binRange, int binIndex) {
    this.range = binRange;
    this.index = binIndex;
  }

  /**
   * Called when the context refreshes its items; it rereads the smoothed power from the model.
   */
  public final @Override void refresh() {
    lastPower = 3.0;
    smoothedPower = range.stats.getDanger(index);
  }
}
