/*
 * Receives each confirmed enemy shot with the shooter's position at the fire tick.
 */
package targeting;

public interface EnemyFireListener extends Listener {
    void onEnemyFireSource(BulletSnapshot source, Vec2 point);
}
