package targeting;

/**
 * Receives the damage of each own wall hit.
 */
public interface WallHitListener extends Listener {
    void onWallHit(double damage);
}
