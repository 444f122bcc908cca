package aaa.r;

import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

import robocode.control.snapshot.BulletState;

/**
 * The gun's accuracy, the surfing movement and the melee, each in its own short battle.
 */
class FightTest {
    @Test
    void nearlyEveryBulletHitsASittingDuck() {
        // Battle.run's arguments are kept as they stand; the assertions below read the bullets of
        // robot 0.
        Battle battle = Battle.run("sample.SittingDuck", 1, 800, false);
        int fired = battle.count(0, null);
        int hits = battle.count(0, BulletState.HIT_VICTIM);
        // Over ten shots are required so that one lucky hit cannot pass; at least nine in ten must
        // then land.
        assertTrue(fired > 10 && hits > 0.9 * fired, hits + " hits of " + fired);
    }

    @Test
    void surfingDodgesALinearGun() {
        // The opponent stands still and aims where its target would be if it kept its course;
        // only a movement that learns the enemy's waves gets away from it.
        Battle battle = Battle.run("testbots.LinearShooter*", 3, 800, false);
        int fired = battle.count(1, null);
        int hits = battle.count(1, BulletState.HIT_VICTIM);
        // Fewer than one shot in five may land, and only once over ten shots have been fired.
        assertTrue(fired > 10 && hits < 0.2 * fired, hits + " hits of " + fired);
    }

    @Test
    void meleeWithFiveSamples() {
        Battle battle = Battle.run("sample.SpinBot,sample.Walls,sample.Crazy,sample.Tracker,sample.Fire", 2, 1000, false);
        String out = battle.output.toString();
        // Any exception printed by the engine or a robot fails the test, with the whole output as
        // the message.
        assertFalse(out.contains("Exception") || out.contains("uncaught"), out);
        assertTrue(battle.count(0, null) > 0);
        // Only a first or second place passes.
        assertTrue(battle.rank <= 2, "rank " + battle.rank);
    }
}
