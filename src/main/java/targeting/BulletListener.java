package targeting;

import robocode.Bullet;

/**
 * Receives live bullet handles captured from outgoing fire.
 */
public interface BulletListener extends Listener {

    /**
     * Called only for bullets that fireBullet actually returned.
     */
    void onBullet(Bullet bullet);

}
