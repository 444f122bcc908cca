/*
 * Per-enemy scan memory for ScanTracker; reset marks no prior scan with lastTime −1 and zeroes the
 * motion values.
 */
package targeting;

final class EnemyTrack {
    long lastTime;
    double lastVelocity;
    double acceleration;
    double lastAcceleration;

    EnemyTrack(int index) {
        reset();
    }

    final void reset() {
        this.lastTime = -1L;
        this.lastVelocity = 0.0;
        this.acceleration = 0.0;
        this.lastAcceleration = 0.0;
    }
}
