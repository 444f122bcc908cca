package targeting;

/**
 * A gun's shot shape: source point, escape angle, bullet speed, the two escape ratios, fire time and bullet power.
 */
public class ShotShape {
    public final double x;
    public final double sourceX;
    public final double y;
    public final double sourceY;
    /** Maximum escape angle. */
    public final double maxEscapeAngle;
    public final double escapeAngle;
    public final double bulletSpeed;
    public final double waveSpeed;
    public final double lowEscapeRatio;
    public final double lowRatio;
    public final double minEscape;
    public final double highEscapeRatio;
    public final double highRatio;
    public final double maxEscape;
    public final long time;
    /** Bullet power. */
    public final double bulletPower;

    /**
     * Each argument fills all its alias fields: x and sourceX, y and sourceY, sweep into both
     * escape angles, and so on. Aliases never differ.
     */
    public ShotShape(double x, double y, double sweep, double bulletSpeed, double lowRatio, double highRatio, long time, double bulletPower) {
        this.x = this.sourceX = x;
        this.y = this.sourceY = y;
        this.maxEscapeAngle = this.escapeAngle = sweep;
        this.bulletSpeed = this.waveSpeed = bulletSpeed;
        // The low ratio is stored under three names; minEscape is not a separate bound.
        this.lowEscapeRatio = this.lowRatio = this.minEscape = lowRatio;
        this.highEscapeRatio = this.highRatio = this.maxEscape = highRatio;
        this.time = time;
        this.bulletPower = bulletPower;
    }
}
