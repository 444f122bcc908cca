package targeting;

import robocode.Bullet;
import robocode.StatusEvent;

/**
 * Fires a requested bullet at the end of the turn once the gun is ready and notifies listeners of it.
 */
public final class FireDetector extends EventBase implements ShotTimeSink, NoOpRobotHandler {

    private final ColorPalette robot;
    private long fireTick;
    private double firePower;
    private boolean firedLastTick = true;

    public FireDetector(ColorPalette robot) {
        super(BulletListener.class);
        this.robot = robot;
    }

    // ~~~ StatusEvent
    /**
     * Resets the pending fire tick at the start of a round.
     *
     * @param e the status event
     */
    @Override
    public final void onStatusChanged(StatusEvent e) {
        if (e.getTime() == 0L) {
            fireTick = -1L;
        }
    }

    @Override
    public final void onTurnEnd() {

        // A shot fires only when the gun heat is exactly zero on the tick that was recorded, so a
        // missed tick drops the request.
        if (0d == robot.getGunHeat() && fireTick == robot.getTime()) {
            if (robot.getGunTurnRemaining() == 0d) {

                // Because firedLastTick is always true, this fires only if the energy left after
                // the shot would stay above 0.02.
                if (!(firedLastTick && !(robot.getEnergy() - firePower > 0.02))) {
                    Bullet bullet;
                    if ((bullet = robot.fireBullet(firePower)) != null) {
                        // notify listeners of the fired bullet
                        for (BulletListener listener : (Iterable<BulletListener>) listeners()) {
                            listener.onBullet(bullet);
                        }
                    }
                }
            }
        }

        // The flag is set on every turn whether or not a shot was fired.
        firedLastTick = true;
    }

    // ~~~ ShotTimeSink
    @Override
    public final void recordPower(double power) {
        // shot is to occur on the next tick
        fireTick = robot.getTime() + 1L;
        // use this firepower to fire
        firePower = power;
    }
}
