package targeting;

/**
 * Stats-only kind scoring how much of the escape range a wave's hit interval covered; when chosen,
 * DuelGun fires a random offset.
 */
enum DistanceKind implements Kind {
  /**
   * This is the only constant, and the default enum toString prints its name.
   */
  DISTANCE
}
