/*
 * Aims a gun wave at a tracked robot as a point series.
 */
package targeting;

public interface SeriesAimer {
	PointSeries aim(TrackState model, int index, RobotInfo robotState, GunWave wave, ShotShape feed);

	/**
	 * Every robot and wave share bucket 0 unless overridden.
	 */
	default int bucketOf(int robotId, int waveId) {
		return 0;
	}
}
