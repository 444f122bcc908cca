package targeting;

/**
 * Receives the computed value for each own wall hit.
 */
public interface WallHitListener extends Listener {
    void onWallHit(double a);
}
