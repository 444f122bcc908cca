/*
 * A bullet type that adds no members of its own and joins BulletStats with Timed.
 */
package targeting;

public interface FiredBullet extends BulletStats, Timed {
}
