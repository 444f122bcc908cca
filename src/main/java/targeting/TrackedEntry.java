package targeting;

/**
 * Represents a tracked entry.
 */
public interface TrackedEntry extends Countable {
  /**
   * The count is the robot index the entry belongs to.
   */
  @Override
  int getCount();

  /**
   * Returns the payload.
   */
  Object getPayload();
}
