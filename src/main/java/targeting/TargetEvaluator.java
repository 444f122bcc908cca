package targeting;

import java.util.List;

/**
 * Evaluates target waves for the search; also steppable through Stepper.
 */
public interface TargetEvaluator extends Stepper {
    void addWave(MotionState waveContext);
    boolean accepts(MotionState maxWave, int ticks, TrackSource tracks);
    MotionState waveAt(int rung);
    /**
     * Picks a geometry for the given wave list.
     * 为给定的波列表选择几何。
     */
    WaveGeometry pickBest(List list, int ticks);
}
