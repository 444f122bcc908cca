/*
 * A three-round duel against sample.Crazy on an 800 by 800 field, with painting on, fought once
 * before all tests. Each test then reads the shared Battle's records and compares them with
 * thresholds, with the robot's printed statistics or with its gzip data log. Old logs are deleted
 * before the battle, so the log that is read is this battle's alone.
 */
package aaa.r;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.zip.GZIPInputStream;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import robocode.control.snapshot.BulletState;

/**
 * A three-round duel against sample.Crazy with the robot's painting on, as the engine runs it.
 */
class DuelTest {
    private static Battle battle;

    @BeforeAll
    static void fight() {
        // Without this, logs from earlier runs would break the single-log check in
        // dataLogHoldsTheProfileReport.
        for (File log : logs()) {
            log.delete();
        }
        battle = Battle.run("sample.Crazy", 3, 800, true);
    }

    private static File[] logs() {
        // listFiles gives null when the folder does not exist; that counts as no logs.
        File[] logs = new File(Battle.HOME, "robots/aaa/r/ScalarR.data").listFiles((d, n) -> n.endsWith(".log.gzip"));
        return logs == null ? new File[0] : logs;
    }

    @Test
    void runsWithoutErrorAndFires() {
        String out = battle.output.toString();
        assertFalse(out.contains("Exception") || out.contains("uncaught"), out);
        assertFalse(out.contains("disabled"), out);
        // Robot 0 must fire more than 20 bullets over the three rounds.
        assertTrue(battle.count(0, null) > 20, "bullets fired: " + battle.count(0, null));
    }

    @Test
    void radarKeepsTheEnemyInItsSweep() {
        // The enemy must lie in the sweep on more than 90% of the measured turns.
        assertTrue(battle.sweptEnemy > 0.9 * battle.turns, battle.sweptEnemy + " of " + battle.turns);
    }

    @Test
    void gunHitsAMovingEnemy() {
        int fired = battle.count(0, null);
        int hits = battle.count(0, BulletState.HIT_VICTIM);
        // Needs a hit rate above 15%: 40 shots need at least 7 hits.
        assertTrue(hits > 0.15 * fired, hits + " hits of " + fired);
        assertTrue(battle.results.getBulletDamage() > 100, "damage " + battle.results.getBulletDamage());
    }

    @Test
    void bulletOutcomesReachTheTrackers() {
        // HitTracker's battle totals against what the engine saw happen to the bullets.
        Matcher totals = Pattern.compile("Total bullets hit (\\d+), missed (\\d+), hit bullets (\\d+); hit by (\\d+)")
                .matcher(battle.output);
        assertTrue(totals.find(), battle.output.toString());
        // Hits and hits taken may differ from the engine's counts by 1. Misses are compared with
        // robot 0's bullets that hit a wall, within 3. The third group, hit bullets, is not
        // checked.
        assertEquals(battle.count(0, BulletState.HIT_VICTIM), Integer.parseInt(totals.group(1)), 1);
        assertEquals(battle.count(0, BulletState.HIT_WALL), Integer.parseInt(totals.group(2)), 3);
        assertEquals(battle.count(1, BulletState.HIT_VICTIM), Integer.parseInt(totals.group(4)), 1);
    }

    @Test
    void paintReachesThePainters() {
        assertTrue(battle.paintedTurns > 100, "painted turns: " + battle.paintedTurns);
    }

    @Test
    void coloursAreSetEveryRound() {
        // One colour per round shows that each of the three rounds reached turn 2.
        assertEquals(3, battle.bodyColorByRound.size());
        // The robot's name has no "(n)" suffix, so ShotProfiles picks its one preset colour.
        battle.bodyColorByRound.values().forEach(c -> assertEquals(0xff160533, (int) c));
    }

    @Test
    void statisticsPrintAtRoundAndBattleEnd() {
        String out = battle.output.toString();
        for (String line : new String[] {"Bullets hit ", "Actions: ", "Skipped turns: ", "Round 2 ended after",
                "Total bullets hit ", "Total actions: ", "Rounds won: ", "Total HitWall: "}) {
            assertTrue(out.contains(line), line);
        }
    }

    @Test
    void dataLogHoldsTheProfileReport() throws IOException {
        File[] logs = logs();
        // Exactly one log, because fight deleted the older ones.
        assertEquals(1, logs.length);
        // Each session appends its own gzip member; GZIPInputStream reads them one after another.
        try (InputStream in = new GZIPInputStream(new FileInputStream(logs[0]))) {
            ByteArrayOutputStream text = new ByteArrayOutputStream();
            in.transferTo(text);
            assertTrue(text.toString().contains("round 2 time "), text.toString());
            assertTrue(text.toString().contains("[sample.Crazy]\nProfileNode\n"), text.toString());
        }
    }
}
