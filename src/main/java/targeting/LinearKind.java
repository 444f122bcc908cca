package targeting;

/**
 * The kind of LinearStrategy.
 */
enum LinearKind implements Kind {
  INSTANCE;

  @Override
  public String toString() {
    // The label printed for this kind in the summary.
    return "LINEAR";
  }
}
