/*
 * A breakable wave whose center can be moved and that carries an attached payload object.
 */
package targeting;

public interface ActiveWave extends BreakableWave {
    void setTargetPoint(Vec2 point);

    Object getData();
}
