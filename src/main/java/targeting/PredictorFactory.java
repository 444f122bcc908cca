package targeting;

/**
 * Makes the estimate of where a new enemy wave's bullet heads, relative to the bearing to a robot.
 */
public interface PredictorFactory {
    /**
     * Shooter and target are robot ids; GunSystem uses target 0 for this robot.
     */
    Estimate createPrediction(int shooter, int target, WaveGeometry wave, double bearing);
}
