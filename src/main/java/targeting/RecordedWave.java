/*
 * Wave record built either from a WaveGeometry or from a bullet snapshot plus origin point; both
 * paths hand their input to AbstractTrack and add only the scan-time field exposed through
 * WaveTimeView.
 */
package targeting;

/**
 * Recorded wave; centerScanTime starts at -1 until set.
 */
public final class RecordedWave extends AbstractTrack implements WaveTimeView {
    long centerScanTime;

    RecordedWave(WaveGeometry geometry) {
        super(geometry);
        this.centerScanTime = -1L;
    }

    public RecordedWave(BulletSnapshot bullet, Vec2 origin) {
        super(bullet, origin);
        this.centerScanTime = -1L;
    }

    @Override
    public final void setCenter(Vec2 center) {
        super.setCenter(center);
    }
}
