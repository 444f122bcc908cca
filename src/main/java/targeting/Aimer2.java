package targeting;

public interface Aimer2 {
	PointSeries aim(TrackState model, int index, RobotInfo robotState, GunWave wave, Sample2 feed);

	default int bucketOf(int robotId, int waveId) {
		// Default puts every pair in bucket 0.
		return 0;
	}
}
