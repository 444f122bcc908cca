package targeting;

/**
 * Stats-only kind scoring whether a random offset in the escape range would have hit.
 */
enum EscapeKind implements Kind {
  /**
   * This is the only constant, and it prints as its name through the default enum toString.
   */
  ESCAPE
}
