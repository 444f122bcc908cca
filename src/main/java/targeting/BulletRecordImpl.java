/*
 * Captures a fired bullet as a fixed record of the battle time, its power and its heading wrapped
 * by MathUtil.wrapAngle. Instances can only be built through the fromBullet factory, since the
 * constructor is private.
 */
package targeting;

import robocode.Bullet;

public final class BulletRecordImpl implements FiredBullet {
    private long time;
    private double power;
    private double heading;

    private BulletRecordImpl(long time, double power, double heading) {
        this.time = time;
        this.power = power;
        this.heading = heading;
    }

    public final long getTime() {
        return this.time;
    }

    public final double getPower() {
        return this.power;
    }

    public final double getHeading() {
        return this.heading;
    }

    public static FiredBullet fromBullet(BattleStatus status, Bullet bullet) {
        status.getRoundNum();
        // The time comes from the battle status passed in, not from the bullet itself.
        long time = status.getTime();
        double power = bullet.getPower();
        double heading = MathUtil.wrapAngle(bullet.getHeadingRadians());
        bullet.getX();
        bullet.getY();
        return new BulletRecordImpl(time, power, heading);
    }
}
