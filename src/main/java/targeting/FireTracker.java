/*
 * Turns each own fired Bullet into a BulletSnapshot with owner 0, the field's current time and the
 * bullet's power, and passes it with the robot's current position to every FireListener.
 */
package targeting;

import robocode.Bullet;

public final class FireTracker extends EventBase implements BulletListener {
    private final BattleField context;
    private final SnapshotView state;

    public FireTracker(BattleField context) {
        super(FireListener.class);
        this.context = context;
        this.state = context.snapshot();
    }

    @Override
    public final void onBullet(Bullet bullet) {
        BulletSnapshot bulletSnapshot = new BulletSnapshot(0, this.context.getTime(), bullet.getPower());
        Vec2 origin = this.state.getPosition();
        for (FireListener listener : (Iterable<FireListener>) listeners()) {
            listener.onFire(bulletSnapshot, origin, bullet);
        }
    }
}
