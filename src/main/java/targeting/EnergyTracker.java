/*
 * Keeps a running estimate of this robot's energy, starting each round from the reported value.
 * Fired bullet power, ram and wall damage, and bullet hits on us are subtracted, and bonuses from
 * our own hits are added. After each tick it compares reported energy with the estimate and logs
 * drops it cannot explain. A drop of about 0.1 raises a flag, which is what isSettled reports. The
 * estimate is then reset to the reported energy, and a death is logged at most once per round.
 */
package targeting;

import robocode.Bullet;
import robocode.BulletHitEvent;
import robocode.DeathEvent;
import robocode.HitByBulletEvent;
import robocode.HitRobotEvent;

/**
 * Tracks the own robot's expected energy and logs unexpected energy drops.
 */
public final class EnergyTracker implements BulletListener, Settleable, RoundAdapter, WallHitListener, NoOpRobotHandler {

    private final SnapshotView snapshot;
    private double energyEstimate;
    private double lastBulletPower = 0d;
    private boolean reported;
    private boolean deathHandled;
    private boolean inDanger;

    public EnergyTracker(SnapshotView snapshot) {
        this.snapshot = snapshot;
    }

    @Override
    public final boolean isSettled() {
        return reported;
    }

    @Override
    public final void onBattleStart() {
    }

    @Override
    public final void onRoundStart() {
        // The estimate starts from the value that getEnergy reports.
        energyEstimate = snapshot.getEnergy();
        lastBulletPower = 0d;
        reported = false;
        deathHandled = false;
        inDanger = false;
    }

    @Override
    public final void onTick() {
        // subtract the power of the bullet fired last
        energyEstimate -= lastBulletPower;
        lastBulletPower = 0d;

        // The danger state set after the tick is kept only while reported energy stays at zero.
        if (snapshot.getEnergy() > 0d) {
            inDanger = false;
        }
    }

    @Override
    public final void onBulletHit(BulletHitEvent e) {
        // energy gained from our bullet hitting
        energyEstimate += Tuning.bulletHitBonus(e.getBullet().getPower());
    }

    @Override
    public final void onHitRobot(HitRobotEvent e) {
        // The death is claimed only when the other robot caused the collision and our reported
        // energy is already zero or below.
        if (!e.isMyFault() && tryClaimDeath()) {
            // dead!
            Long.valueOf(snapshot.getTime());
            e.getName();
        }

        // Every collision costs 0.6 in the estimate, whoever caused it.
        energyEstimate -= 0.6d;
    }

    @Override
    public final void onWallHit(double damage) {
        energyEstimate -= damage;
    }

    // ~~~ HitByBulletListener
    @Override
    public final void onHitByBullet(HitByBulletEvent e) {
        // A hit that leaves reported energy at or below zero marks the death as handled, so
        // onDeath logs nothing.
        tryClaimDeath();

        // account for hit by opponent
        energyEstimate -= Tuning.bulletDamage(e.getPower());
    }

    @Override
    public final void onDeath(DeathEvent e) {
        if (!deathHandled) {
            deathHandled = true;

            if (inDanger) {
                Long.valueOf(snapshot.getTime());
            } else {
                Log.logger.warn("{} I dead. ", snapshot.getTime());
            }
        }
    }

    /**
     * Returns true only on the first call in a round made with reported energy at or below zero.
     * Later calls, and calls while energy is positive, return false.
     */
    private boolean tryClaimDeath() {
        if (snapshot.getEnergy() <= 0d) {
            // true only for the first claim
            boolean first = !deathHandled;
            deathHandled = true;
            return first;
        }
        return false;
    }

    // ~~~ BulletListener
    @Override
    public final void onBullet(Bullet bullet) {
        // record bullet power
        lastBulletPower = bullet.getPower();
    }

    @Override
    public final void onAfterTick() {
        double energy = snapshot.getEnergy();
        // Clamped at zero so that over-subtraction does not distort the comparisons below.
        if (energyEstimate < 0d) {
            energyEstimate = 0d;
        }

        boolean nowInDanger;

        // Reported energy is exactly zero while the estimate is a small nonzero value under 0.2.
        if (energy == 0d && MathUtil.isNonZero(energyEstimate)
                && energyEstimate - 0.1d < 0.10d) {

            inDanger = true;
            nowInDanger = true;
            Long.valueOf(snapshot.getTime());
        } else {
            // energy lost beyond the expected value
            double diff = -(energy - energyEstimate);
            // A shortfall between 0.09 and 0.11 sets the flag. For example, estimate 50.1 with
            // energy 50.0 gives a diff of 0.1.
            if (0.09d < diff & diff < 0.11d) {
                nowInDanger = true;
            } else if (!MathUtil.approxEqual(diff, 0d)) {
                Log.logger.info("{} unexpected my drop={} = -({} - {})", snapshot.getTime(), diff, energy, energyEstimate);
                // Any other nonzero shortfall is logged and leaves the flag as it was.
                nowInDanger = reported;
            } else {
                nowInDanger = false;
            }
        }

        // Only a change of the flag is acted on, and reported then follows it.
        if (reported ^ nowInDanger) {
            if (nowInDanger) {
                Long.valueOf(snapshot.getTime());
            } else {
                Long.valueOf(snapshot.getTime());
            }
            reported = nowInDanger;
        }

        // The next tick starts from the reported energy, so an error shows up only on the tick it
        // appears.
        energyEstimate = energy;
    }

}
