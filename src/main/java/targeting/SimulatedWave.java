package targeting;

/**
 * A wave built only for simulation.
 */
final class SimulatedWave extends BaseLayer implements WaveGeometry {
    protected SimulatedWave(Frame state, LayerSpec center) {
        super(state, center);
    }
}
