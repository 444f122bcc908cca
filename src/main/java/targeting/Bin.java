package targeting;

/**
 * Holds per-robot bin values.
 */
public final class Bin implements RefreshableItem {
  public double width;
  public double guessFactor;

  private final int index;
  private BinRange range;

  public Bin(BinRange binRange, int binIndex) {
    this.range = binRange;
    this.index = binIndex;
  }

  /**
   * Called when the context refreshes its items; it rereads the guess factor from the model.
   */
  public final @Override void refresh() {
    width = 3.0;
    guessFactor = range.stats.getDanger(index);
  }
}
