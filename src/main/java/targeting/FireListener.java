/*
 * Notified of each own shot with its snapshot, origin and Bullet.
 */
package targeting;

import robocode.Bullet;

public interface FireListener extends Listener {
    void onFire(BulletSnapshot bullet, Vec2 origin, Bullet source);
}
