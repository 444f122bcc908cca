package targeting;

import java.util.Arrays;

import robocode.BattleEndedEvent;
import robocode.BulletHitBulletEvent;
import robocode.BulletHitEvent;
import robocode.BulletMissedEvent;
import robocode.HitByBulletEvent;
import robocode.RoundEndedEvent;

/**
 * Counts our bullets that hit, missed or hit a bullet, and the bullets that hit us; logs the
 * round's counts at each round end and the battle's at battle end.
 */
public final class HitTracker implements NoOpRobotHandler {
    /**
     * Index 0 counts our hits, 1 our misses, 2 our bullets hitting bullets, and 3 the bullets that
     * hit us.
     */
    private final int[] round = new int[4];
    private final int[] total = new int[4];

    /**
     * Every event counts in both the round totals and the battle totals.
     */
    private void count(int kind) {
        ++round[kind];
        ++total[kind];
    }

    @Override
    public final void onBulletHit(BulletHitEvent event) {
        count(0);
    }

    @Override
    public final void onBulletMissed(BulletMissedEvent event) {
        count(1);
    }

    @Override
    public final void onBulletHitBullet(BulletHitBulletEvent event) {
        count(2);
    }

    @Override
    public final void onHitByBullet(HitByBulletEvent event) {
        count(3);
    }

    @Override
    public final void onRoundEnded(RoundEndedEvent event) {
        Log.logger.info("Bullets hit {}, missed {}, hit bullets {}; hit by {}", round[0], round[1], round[2], round[3]);
        // Only the round counts reset; the totals run across the whole battle.
        Arrays.fill(round, 0);
    }

    @Override
    public final void onBattleEnded(BattleEndedEvent event) {
        Log.logger.info("Total bullets hit {}, missed {}, hit bullets {}; hit by {}", total[0], total[1], total[2], total[3]);
    }
}
