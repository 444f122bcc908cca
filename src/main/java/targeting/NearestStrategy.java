/*
 * A BaseStrategy that counts a wave as hit once it reaches the state's position within one tick;
 * measure then supplies the bearing from the wave origin and a body-width spread.
 */
package targeting;

public final class NearestStrategy extends BaseStrategy {

    public NearestStrategy(StrategyContext ctx) {
        super(ctx);
    }

    private NearestStrategy(NearestStrategy other) {
        super(other);
    }



    @Override
    public final Strategy copy() {
        return new NearestStrategy(this);
    }

    @Override
    protected final ThetaResult match(MotionState state, WaveGeometry wave, int waveIndex, boolean dirty, Mapping model) {
        return wave.timeBetween(state.getTime(), state.getPosition()) <= 1.0 ? measure(state.getPosition(), wave.origin()) : null;
    }
}
