package targeting;

/**
 * Turns a robot's motion, its wave and the gun's shot shape into a fixed-length feature vector.
 */
public interface Featurizer {
    /**
     * Run once on default inputs by FeaturizerConfig to measure the vector length.
     */
    double[] featurize(RobotInfo entry, GunWave motion, DefaultWave shape);
}
