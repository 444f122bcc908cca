/*
 * Gives each of these RobotHandler callbacks an empty default body, so an implementing class
 * overrides only the robocode events it handles. The typed callbacks receive the matching robocode
 * event object. onBattleStart, onRoundStart, onTurnStart, onTurnEnd, onPause, onResume and onStop
 * take no argument, and onPaint receives a Graphics2D. Because every body here is empty, a call to
 * a method that is not overridden has no effect and returns normally.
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
 * Robot handler whose callbacks all default to doing nothing.
 */
public interface NoOpRobotHandler extends RobotHandler {
    @Override
    default void onRoundEnded(RoundEndedEvent event) {
    }

    @Override
    default void onBattleEnded(BattleEndedEvent event) {
    }

    @Override
    default void onWin(WinEvent event) {
    }

    @Override
    default void onSkippedTurn(SkippedTurnEvent event) {
    }

    @Override
    default void onStatus(StatusEvent event) {
    }

    @Override
    default void onStatusUpdate(StatusEvent event) {
    }

    @Override
    default void onStatusChanged(StatusEvent event) {
    }

    @Override
    default void onStatusEnd(StatusEvent event) {
    }

    @Override
    default void onRobotDeath(RobotDeathEvent event) {
    }

    @Override
    default void onBattleStart() {
    }

    @Override
    default void onBulletMissed(BulletMissedEvent event) {
    }

    @Override
    default void onBulletHitBullet(BulletHitBulletEvent event) {
    }

    @Override
    default void onBulletHit(BulletHitEvent event) {
    }

    @Override
    default void onHitRobot(HitRobotEvent event) {
    }

    @Override
    default void onHitWall(HitWallEvent event) {
    }

    @Override
    default void onHitByBullet(HitByBulletEvent event) {
    }

    @Override
    default void onRoundStart() {
    }

    @Override
    default void onScannedRobot(ScannedRobotEvent event) {
    }

    @Override
    default void onTurnStart() {
    }

    @Override
    default void onTurnEnd() {
    }

    /**
     * Takes the base robocode Event type. Like the others, its default body ignores the event and
     * does not pass it on to a typed callback.
     */
    @Override
    default void onEvent(Event event) {
    }

    /**
     * Receives the raw Graphics2D; the default draws nothing.
     */
    @Override
    default void onPaint(Graphics2D graphics) {
    }

    @Override
    default void onPause() {
    }

    @Override
    default void onDeath(DeathEvent event) {
    }

    @Override
    default void onResume() {
    }

    @Override
    default void onStop() {
    }
}
