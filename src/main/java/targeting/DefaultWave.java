/*
 * ShotShape with an extra offset pair; DEFAULT sits at (400, 300) with bullet speed 11.0 for power
 * 3.0, matching Robocode's rule 20 − 3 × power, and zero time and offsets.
 */
package targeting;

public final class DefaultWave extends ShotShape {
    public static final DefaultWave DEFAULT = new DefaultWave(400.0, 300.0, 0.814339942, 11.0, 1.0, 1.0, 0L, 0.0, 0.0, 3.0);
    public final double offsetX;
    public final double offsetY;

    public DefaultWave(double x, double y, double sweep, double bulletSpeed, double lowRatio, double highRatio, long time, double offsetX, double offsetY, double bulletPower) {
        super(x, y, sweep, bulletSpeed, lowRatio, highRatio, time, bulletPower);
        this.offsetX = offsetX;
        this.offsetY = offsetY;
    }

    @Override
    public final String toString() {
        return FieldDumper.dump(this);
    }
}
