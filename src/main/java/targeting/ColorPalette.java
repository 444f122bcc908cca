package targeting;

import java.awt.Color;

import robocode.Bullet;
import robocode.robotinterfaces.peer.IAdvancedRobotPeer;

/**
 * The robot's commands and readings on the engine's peer; it lives for the battle and is bound to
 * each round's new peer.
 */
public final class ColorPalette {
    /**
     * bind replaces this each round, so every method acts on the current round's peer.
     */
    private IAdvancedRobotPeer peer;

    ColorPalette(IAdvancedRobotPeer peer) {
        this.peer = peer;
    }

    /**
     * Binds the palette to this round's peer; the gun and radar turn on their own again.
     */
    final void bind(IAdvancedRobotPeer peer) {
        this.peer = peer;
        // A new peer starts with these adjust flags off, so they are set again.
        prepare();
    }

    public final String getSelfName() {
        return peer.getName();
    }

    /**
     * The number of other robots at the start.
     */
    public final int getOthers() {
        return peer.getOthers();
    }

    /**
     * The number of sentry robots at the start.
     */
    public final int getNumSentries() {
        return peer.getNumSentries();
    }

    public final double getWidth() {
        return peer.getBattleFieldWidth();
    }

    public final double getHeight() {
        return peer.getBattleFieldHeight();
    }

    /**
     * Lets the gun and radar turn independently of the body and of each other.
     */
    public final void prepare() {
        peer.setAdjustGunForBodyTurn(true);
        peer.setAdjustRadarForGunTurn(true);
        peer.setAdjustRadarForBodyTurn(true);
    }

    /**
     * The gun cooling rate.
     */
    public final double getGunCoolingRate() {
        // This is the heat shed per turn; the gun can fire only once its heat reaches zero.
        return peer.getGunCoolingRate();
    }

    /**
     * The number of rounds in the battle.
     */
    public final int getNumRounds() {
        return peer.getNumRounds();
    }

    public final double getGunHeat() {
        return peer.getGunHeat();
    }

    public final long getTime() {
        return peer.getTime();
    }

    /**
     * The gun turn still to go; zero once the gun is on its aim.
     */
    public final double getGunTurnRemaining() {
        // In radians, like the other remaining turns.
        return peer.getGunTurnRemaining();
    }

    public final double getEnergy() {
        return peer.getEnergy();
    }

    public final Bullet fireBullet(double power) {
        // Returns null when no bullet is fired, such as while the gun is still hot.
        return peer.setFire(power);
    }

    /**
     * Turns the body by the angle in radians.
     */
    public final void setTurnBody(double turn) {
        // Positive values turn right and negative values turn left.
        peer.setTurnBody(turn);
    }

    /**
     * Moves the body by the distance.
     */
    public final void setMove(double distance) {
        // Negative distances move the body backwards.
        peer.setMove(distance);
    }

    /**
     * Sets the maximum velocity.
     */
    public final void setMaxVelocity(double velocity) {
        peer.setMaxVelocity(velocity);
    }

    /**
     * Turns the gun by the angle in radians.
     */
    public final void setTurnGun(double turn) {
        peer.setTurnGun(turn);
    }

    /**
     * Turns the radar by the angle in radians.
     */
    public final void setTurnRadar(double turn) {
        peer.setTurnRadar(turn);
    }

    public final double getRadarTurnRemaining() {
        return peer.getRadarTurnRemaining();
    }

    public final double getBodyTurnRemaining() {
        return peer.getBodyTurnRemaining();
    }

    public final double getDistanceRemaining() {
        return peer.getDistanceRemaining();
    }

    /**
     * Paints the body, gun and radar in the colour.
     */
    public final void applyColor(Color color) {
        // The bullet and scan colours stay as they were.
        peer.setBodyColor(color);
        peer.setGunColor(color);
        peer.setRadarColor(color);
    }
}
