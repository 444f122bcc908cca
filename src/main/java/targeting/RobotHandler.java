/*
 * Declares one callback for each engine event the robot receives, plus the turn phases and the
 * battle and round starts, which carry no event object. HitTracker and SkipTurnTracker reach it
 * through NoOpRobotHandler and override only the events they count. Any method added here has to
 * be given a body there, or in every class that implements this interface directly.
 */
package targeting;

import java.awt.Graphics2D;

import robocode.BattleEndedEvent;
import robocode.BulletHitBulletEvent;
import robocode.BulletHitEvent;
import robocode.BulletMissedEvent;
import robocode.DeathEvent;
import robocode.Event;
import robocode.HitByBulletEvent;
import robocode.HitRobotEvent;
import robocode.HitWallEvent;
import robocode.RobotDeathEvent;
import robocode.RoundEndedEvent;
import robocode.ScannedRobotEvent;
import robocode.SkippedTurnEvent;
import robocode.StatusEvent;
import robocode.WinEvent;

/**
 * The engine's events and the turn phases that EventRelay passes on.
 */
public interface RobotHandler {
    void onRoundEnded(RoundEndedEvent event);

    void onBattleEnded(BattleEndedEvent event);

    void onWin(WinEvent event);

    void onSkippedTurn(SkippedTurnEvent event);

    void onStatus(StatusEvent event);

    void onStatusUpdate(StatusEvent status);

    void onStatusChanged(StatusEvent old);

    void onStatusEnd(StatusEvent last);

    void onRobotDeath(RobotDeathEvent event);

    /**
     * Phase callbacks such as this one take no argument, so whatever they need has to be read from
     * state the handler already holds.
     */
    void onBattleStart();

    void onBulletMissed(BulletMissedEvent event);

    void onBulletHitBullet(BulletHitBulletEvent event);

    void onBulletHit(BulletHitEvent event);

    void onHitRobot(HitRobotEvent event);

    void onHitWall(HitWallEvent event);

    void onHitByBullet(HitByBulletEvent event);

    void onRoundStart();

    void onScannedRobot(ScannedRobotEvent event);

    void onTurnStart();

    void onTurnEnd();

    /**
     * Takes the base Event type, so one handler can see events of any kind.
     */
    void onEvent(Event event);

    void onPaint(Graphics2D graphics);

    void onPause();

    void onDeath(DeathEvent event);

    void onResume();

    void onStop();
}
