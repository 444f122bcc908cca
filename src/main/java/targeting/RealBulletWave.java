/*
 * Wave for a bullet actually fired, active from creation, with the bullet's heading read once at
 * construction.
 */
package targeting;

import robocode.Bullet;

final class RealBulletWave extends AbstractTrack implements BulletWaveView {
    private double heading;
    boolean active;
    long firedTime;

    RealBulletWave(BulletSnapshot state, Vec2 center, Bullet bullet) {
        super(state, center);
        this.active = true;
        // -1 stands for no fire time recorded yet.
        this.firedTime = -1L;
        this.heading = bullet.getHeadingRadians();
    }

    @Override
    public final double getHeading() {
        return this.heading;
    }

    @Override
    public final boolean isActive() {
        return this.active;
    }

    @Override
    public final long getFiredTime() {
        return this.firedTime;
    }
}
