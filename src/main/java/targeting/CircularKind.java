package targeting;

/**
 * The kind of CircularStrategy.
 */
enum CircularKind implements Kind {
  INSTANCE;

  @Override
  public String toString() {
    // Printed in the same upper-case style as enum constant names.
    return "CIRCULAR";
  }
}
