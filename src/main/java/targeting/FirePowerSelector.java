package targeting;

import java.util.Collection;

/**
 * Chooses the power of the next bullet from our hit rate, both energies and the distance; NaN
 * when there is no enemy to fire at.
 */
public final class FirePowerSelector implements Aggregator {
    private final BattleField robot;
    private final GuessFactorRange bounds;

    /**
     * The scoreboard and danger model are the ones the bounds already read our hit rate from.
     */
    public FirePowerSelector(BattleField robot, GuessFactorRange bounds, ValueSlot scoreboard, DangerModel danger) {
        this.robot = robot;
        this.bounds = bounds;
    }

    @Override
    public final double aggregate(Collection values) {
        ValueSnapshot enemy = robot.currentView();
        if (enemy == null) {
            return Double.NaN;
        }
        SnapshotView self = robot.snapshot();
        double myEnergy = self.energy();
        double enemyEnergy = enemy.energy();
        // The per-enemy bound: 3 once our hit rate paid for full power in earlier rounds, else 0.1,
        // and never over the enemy's energy.
        double power = bounds.getSmoothedPower(enemy.getCount());
        // Near shots hit almost surely, so they go at full power.
        if (MathUtil.distance(self.getPosition(), enemy.getPosition()) < 100.0) {
            power = 3.0;
        }
        // No more than it takes to kill (a hit does 4p, plus 2(p - 1) over power 1), and no more
        // than a tenth of our energy.
        power = Math.min(power, enemyEnergy <= 4.0 ? enemyEnergy / 4.0 : (enemyEnergy + 2.0) / 6.0);
        // This cap applies last, so it also limits the near-shot power of 3: with 20 energy we
        // fire at most 2.
        return Math.min(power, myEnergy / 10.0);
    }
}
