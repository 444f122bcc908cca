package targeting;

/**
 * Builds bot-indexed projection terms for a wave.
 */
public final class Kinematics {

    /**
     * This returns the distance between the two points, not an angle.
     */
    public static double bearingTo(TrackSource track, MotionState state) {
        return MathUtil.distanceBetween(track.getCenter(), state.getPosition());
    }

    public static double flightTimeTo(TrackSource track, MotionState state) {
        // Inverse squared distance, so a bot twice as far gets a quarter of the weight.
        return 1.0 / MathUtil.distanceSquared(track.getCenter(), state.getPosition());
    }

    public static IntSet historyOf(BattleField field, TrackSource track) {
        // The ids present one tick before the wave, with the bits up to the wave's count also set.
        BitVector bits = new BitVector(field.idsAt(track.getTime() - 1));
        bits.setAll(track.getCount());
        return bits;
    }

}
