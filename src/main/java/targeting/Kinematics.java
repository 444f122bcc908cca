package targeting;

/**
 * Builds bot-indexed projection terms for a wave.
 */
public final class Kinematics {

    /**
     * The bearing from the track's center to the state's position.
     */
    public static double bearingTo(TrackSource track, MotionState state) {
        return MathUtil.fastBearing(track.getCenter(), state.getPosition());
    }

    public static double inverseDistanceSquared(TrackSource track, MotionState state) {
        // Inverse squared distance, so a bot twice as far gets a quarter of the weight.
        return 1.0 / MathUtil.distanceSquared(track.getCenter(), state.getPosition());
    }

    public static IntSet targetsOf(BattleField field, TrackSource track) {
        // The ids present one tick before the wave, less the shooter, which never aims at itself.
        BitVector bits = new BitVector(field.idsAt(track.getTime() - 1));
        bits.removeValue(track.getCount());
        return bits;
    }

}
