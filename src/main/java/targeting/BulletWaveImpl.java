package targeting;

/**
 * Immutable after construction; the constructor is package-private.
 */
public final class BulletWaveImpl implements BulletWave {
    private int index;
    private double distance;
    private long startTime;
    private long endTime;
    private double speed;
    private AimInfo source;

    BulletWaveImpl(
        int index, double distance, long startTime, long endTime, double speed, AimInfo source) {
        this.index = index;
        // In the bullet tracker this holds the energy drop and speed holds the enemy's energy.
        this.distance = distance;
        this.startTime = startTime;
        this.endTime = endTime;
        this.speed = speed;
        this.source = source;
    }

    @Override
    public final int getCount() {
        return index;
    }

    @Override
    public final double getDistance() {
        return distance;
    }

    @Override
    public final long getStartTime() {
        return startTime;
    }

    @Override
    public final long getEndTime() {
        return endTime;
    }

    @Override
    public final double getSpeed() {
        return speed;
    }

    @Override
    public final AimInfo getSource() {
        return source;
    }

    @Override
    public final String toString() {
        return FieldDumper.dump(this);
    }
}
