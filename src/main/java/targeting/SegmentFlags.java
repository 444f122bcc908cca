package targeting;

/**
 * Tests on DuelGun's wave outcome bits: 1 not fired, 2 hit a unit, 4 hit a bullet, 8 missed.
 */
final class SegmentFlags {
  /**
   * True when any bit of flags is set in mask; e.g. matches(10, 8) is true, since 10 = 2 | 8.
   */
  static boolean matches(int mask, int flags) {
    return (mask & flags) != 0;
  }
}
