package targeting;

/**
 * A featurizer that needs only the robot's motion and its wave, not the shot shape.
 */
public interface FeatureVectorSource extends Featurizer {
    double[] extract(RobotInfo robot, GunWave wave);

    @Override
    default double[] featurize(RobotInfo entry, GunWave motion, DefaultWave shape) {
        // The shot shape is ignored; only the robot and its wave reach extract.
        return extract(entry, motion);
    }
}
