package targeting;

/**
 * Callbacks for how a tracked bullet ends: it hit a robot, hit a bullet, or missed.
 */
public interface BulletOutcomeListener {
    /**
     * Each callback receives the object of the tracked bullet.
     */
    void onHit(Object obj);

    void onHitBullet(Object obj);

    void onMissed(Object obj);
}
