package targeting;

/**
 * Pairs a robot id and an associate event.
 */
public final class BulletRecord implements TrackedEntry {
  /**
   * Robot index returned through getCount().
   */
  private int index;
  private Object payload;

  /**
   * Initialize the instance.
   * @param index Robot index
   * @param payload Payload
   */
  public BulletRecord(int index, Object payload) {
    this.index = index;
    this.payload = payload;
  }

  public final @Override int getCount() {
    return index;
  }

  public final @Override Object getPayload() {
    return payload;
  }

  public final @Override String toString() {
    // The text form lists the fields and is meant for logging.
    return FieldDumper.dump(this);
  }
}
