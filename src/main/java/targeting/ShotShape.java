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
    public final double heading;
    public final double speed;
    public final double bulletSpeed;
    public final double distance;
    public final double power;
    public final double lowRatio;
    public final double minEscape;
    public final double maxAngle;
    public final double highRatio;
    public final double maxEscape;
    public final long time;
    /** Bullet power. */
    public final double scale;

    public ShotShape(double x, double y, double sweep, double bulletSpeed, double lowRatio, double highRatio, long time, double scale) {
        this.x = this.sourceX = x;
        this.y = this.sourceY = y;
        this.heading = this.speed = sweep;
        this.bulletSpeed = this.distance = bulletSpeed;
        this.power = this.lowRatio = this.minEscape = lowRatio;
        this.maxAngle = this.highRatio = this.maxEscape = highRatio;
        this.time = time;
        this.scale = scale;
    }
}
