/*
 * Relays each robocode robot callback to every RobotHandler returned by listeners(), in the order
 * they are returned. Each method follows one pattern: the try sits inside the loop, so a
 * RuntimeException from one listener goes to errorHandler and the next listener is still called.
 * The listener list itself comes from the EventBase superclass, which is given RobotHandler.class.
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

public final class EventBroadcaster extends EventBase<RobotHandler> implements RobotHandler {
	/**
	 * Receives every RuntimeException that a listener throws; the constructor sets it to
	 * ErrorHandler.DEFAULT.
	 */
	private ErrorHandler errorHandler;
	public EventBroadcaster() {
		super(RobotHandler.class);
		this.errorHandler = ErrorHandler.DEFAULT;
	}

	/**
	 * If errorHandler.handle itself throws, that exception leaves the loop and the remaining
	 * listeners are skipped for this event.
	 */
	@Override
	public final void onRoundEnded(RoundEndedEvent event) {
		for (var listener : listeners())
			try {
				listener.onRoundEnded(event);
			} catch (RuntimeException ex) {
				errorHandler.handle(ex);
			}
	}

	@Override
	public final void onBattleEnded(BattleEndedEvent event) {
		for (var listener : listeners())
			try {
				listener.onBattleEnded(event);
			} catch (RuntimeException ex) {
				errorHandler.handle(ex);
			}
	}

	@Override
	public final void onWin(WinEvent event) {
		for (var listener : listeners())
			try {
				listener.onWin(event);
			} catch (RuntimeException ex) {
				errorHandler.handle(ex);
			}
	}

	/**
	 * Listeners run one after another on the caller's thread, so a slow listener delays every
	 * listener after it.
	 */
	@Override
	public final void onSkippedTurn(SkippedTurnEvent event) {
		for (var listener : listeners())
			try {
				listener.onSkippedTurn(event);
			} catch (RuntimeException ex) {
				errorHandler.handle(ex);
			}
	}

	/**
	 * onStatus, onStatusUpdate, onStatusChanged and onStatusEnd all take a StatusEvent, but each
	 * is relayed as its own call, so every listener receives all four rather than one merged call.
	 */
	@Override
	public final void onStatus(StatusEvent event) {
		for (var listener : listeners())
			try {
				listener.onStatus(event);
			} catch (RuntimeException ex) {
				errorHandler.handle(ex);
			}
	}

	@Override
	public final void onStatusUpdate(StatusEvent event) {
		for (var listener : listeners())
			try {
				listener.onStatusUpdate(event);
			} catch (RuntimeException ex) {
				errorHandler.handle(ex);
			}
	}

	@Override
	public final void onStatusChanged(StatusEvent event) {
		for (var listener : listeners())
			try {
				listener.onStatusChanged(event);
			} catch (RuntimeException ex) {
				errorHandler.handle(ex);
			}
	}

	@Override
	public final void onStatusEnd(StatusEvent event) {
		for (var listener : listeners())
			try {
				listener.onStatusEnd(event);
			} catch (RuntimeException ex) {
				errorHandler.handle(ex);
			}
	}

	@Override
	public final void onRobotDeath(RobotDeathEvent event) {
		for (var listener : listeners())
			try {
				listener.onRobotDeath(event);
			} catch (RuntimeException ex) {
				errorHandler.handle(ex);
			}
	}

	/**
	 * Callbacks without an argument (this one, onRoundStart, onTurnStart, onTurnEnd, onPause,
	 * onResume, onStop) are relayed the same way with nothing to pass on.
	 */
	@Override
	public final void onBattleStart() {
		for (var listener : listeners())
			try {
				listener.onBattleStart();
			} catch (RuntimeException ex) {
				errorHandler.handle(ex);
			}
	}

	@Override
	public final void onBulletMissed(BulletMissedEvent event) {
		for (var listener : listeners())
			try {
				listener.onBulletMissed(event);
			} catch (RuntimeException ex) {
				errorHandler.handle(ex);
			}
	}

	@Override
	public final void onBulletHitBullet(BulletHitBulletEvent event) {
		for (var listener : listeners())
			try {
				listener.onBulletHitBullet(event);
			} catch (RuntimeException ex) {
				errorHandler.handle(ex);
			}
	}

	@Override
	public final void onBulletHit(BulletHitEvent event) {
		for (var listener : listeners())
			try {
				listener.onBulletHit(event);				
			} catch (RuntimeException ex) {
				errorHandler.handle(ex);
			}
	}

	@Override
	public final void onHitRobot(HitRobotEvent event) {
		for (var listener : listeners())
			try {
				listener.onHitRobot(event);
			} catch (RuntimeException ex) {
				errorHandler.handle(ex);
			}
	}

	@Override
	public final void onHitWall(HitWallEvent event) {
		for (var listener : listeners())
			try {
				listener.onHitWall(event);
			} catch (RuntimeException ex) {
				errorHandler.handle(ex);
			}
	}

	@Override
	public final void onHitByBullet(HitByBulletEvent event) {
		for (var listener : listeners())
			try {
				listener.onHitByBullet(event);
			} catch (RuntimeException ex) {
				errorHandler.handle(ex);
			}
	}

	@Override
	public final void onRoundStart() {
		for (var listener : listeners())
			try {
				listener.onRoundStart();
			} catch (RuntimeException ex) {
				errorHandler.handle(ex);
			}
	}

	@Override
	public final void onScannedRobot(ScannedRobotEvent event) {
		for (var listener : listeners())
			try {
				listener.onScannedRobot(event);
			} catch (RuntimeException ex) {
				errorHandler.handle(ex);
			}
	}

	@Override
	public final void onTurnStart() {
		for (var listener : listeners())
			try {
				listener.onTurnStart();
			} catch (RuntimeException ex) {
				errorHandler.handle(ex);
			}
	}

	@Override
	public final void onTurnEnd() {
		for (var listener : listeners())
			try {
				listener.onTurnEnd();
			} catch (RuntimeException ex) {
				errorHandler.handle(ex);
			}
	}

	/**
	 * The same Event instance is passed to each listener in turn.
	 */
	@Override
	public final void onEvent(Event event) {
		for (var listener : listeners())
			try {
				listener.onEvent(event);
			} catch (RuntimeException ex) {
				errorHandler.handle(ex);
			}
	}

	/**
	 * Every listener draws on the same Graphics2D, so a color, stroke or transform that one
	 * listener sets carries over to the next unless that listener restores it.
	 */
	@Override
	public final void onPaint(Graphics2D g) {
		for (var listener : listeners())
			try {
				listener.onPaint(g);
			} catch (RuntimeException ex) {
				errorHandler.handle(ex);
			}
	}

	@Override
	public final void onPause() {
		for (var listener : listeners())
			try {
				listener.onPause();
			} catch (RuntimeException ex) {
				errorHandler.handle(ex);
			}
	}

	/**
	 * Only RuntimeException is caught, so an Error thrown by a listener ends the loop and reaches
	 * the caller.
	 */
	@Override
	public final void onDeath(DeathEvent event) {
		for (var listener : listeners())
			try {
				listener.onDeath(event);
			} catch (RuntimeException ex) {
				errorHandler.handle(ex);
			}
	}

	@Override
	public final void onResume() {
		for (var listener : listeners())
			try {
				listener.onResume();
			} catch (RuntimeException ex) {
				errorHandler.handle(ex);
			}
	}

	@Override
	public final void onStop() {
		for (var listener : listeners())
			try {
				listener.onStop();
			} catch (RuntimeException ex) {
				errorHandler.handle(ex);
			}
	}

}
