package targeting;

/**
 * Recorded wave; time2 starts at -1 until set.
 */
public final class RecordedWave extends AbstractTrack implements WaveTimeView {
    long time2;

    RecordedWave(WaveGeometry geometry) {
        super(geometry);
        this.time2 = -1L;
    }

    public RecordedWave(BulletSnapshot bullet, Vec2 origin) {
        super(bullet, origin);
        this.time2 = -1L;
    }

    @Override
    public final void setCenter(Vec2 center) {
        super.setCenter(center);
    }
}
