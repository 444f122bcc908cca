/*
 * Plain wave geometry built from a track state and center; GunAimer uses it.
 */
package targeting;

final class SimulatedWave extends AbstractTrack implements WaveGeometry {
    protected SimulatedWave(TrackState state, Vec2 center) {
        super(state, center);
    }
}
