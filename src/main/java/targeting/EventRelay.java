/*
 * Receives every robot event callback and forwards it to a RobotHandler, adding extra steps around
 * some of them. Status events first make sure the shared BaseRobot is initialized, then fire
 * start-of-round hooks on tick zero. Scanned robot names are recorded in the shared data store
 * before being forwarded. Custom events are dispatched by their condition's class only while the
 * state is marked running, and death clears that flag.
 */
package targeting;

import java.awt.Graphics2D;

import robocode.BattleEndedEvent;
import robocode.BulletHitBulletEvent;
import robocode.BulletHitEvent;
import robocode.BulletMissedEvent;
import robocode.Condition;
import robocode.CustomEvent;
import robocode.DeathEvent;
import robocode.HitByBulletEvent;
import robocode.HitRobotEvent;
import robocode.HitWallEvent;
import robocode.RobotDeathEvent;
import robocode.RoundEndedEvent;
import robocode.ScannedRobotEvent;
import robocode.SkippedTurnEvent;
import robocode.StatusEvent;
import robocode.WinEvent;
import robocode.robotinterfaces.IAdvancedEvents;
import robocode.robotinterfaces.IBasicEvents3;
import robocode.robotinterfaces.IPaintEvents;

final class EventRelay implements IAdvancedEvents, IBasicEvents3, IPaintEvents {
     final RobotHandler handler;
    /**
     * This must be assigned before the first status, death or custom event arrives, since those
     * read it; the constructor does not set it.
     */
    BaseRobot state;

    EventRelay( RobotHandler handler ) {
        this.handler = handler;
    }

    public final void onRoundEnded(RoundEndedEvent event) {
        this.handler.onRoundEnded(event);
    }

    public final void onBattleEnded(BattleEndedEvent event) {
        this.handler.onBattleEnded(event);
    }

    public final void onWin(WinEvent event) {
        this.handler.onWin(event);

    }

    public final void onSkippedTurn(SkippedTurnEvent event) {
        this.handler.onSkippedTurn(event);
    }

    public final void onStatus(StatusEvent event) {
        // Initialization runs before the handler sees any status, so handler code can rely on it.
        this.state.ensureInitialized();
        this.handler.onStatus(event);
        // Tick zero marks the start of a round. onStatusUpdate fires only when round 0 starts,
        // while onStatusChanged fires at the start of every round.
        if (event.getTime() == 0L) {
            if (event.getStatus().getRoundNum() == 0) {
                this.handler.onStatusUpdate(event);
            }
            this.handler.onStatusChanged(event);
        }

        // onStatusEnd runs for every status event, after the start-of-round hooks when those fire.
        this.handler.onStatusEnd(event);
    }

    public final void onRobotDeath(RobotDeathEvent event) {
        this.handler.onRobotDeath(event);
    }

    public final void onBulletMissed(BulletMissedEvent event) {
        this.handler.onBulletMissed(event);
    }

    public final void onBulletHitBullet(BulletHitBulletEvent event) {
        this.handler.onBulletHitBullet(event);
    }

    public final void onBulletHit(BulletHitEvent event) {
        this.handler.onBulletHit(event);
    }

    public final void onHitRobot(HitRobotEvent event) {
        this.handler.onHitRobot(event);
    }

    public final void onHitWall(HitWallEvent event) {
        this.handler.onHitWall(event);
    }

    public final void onHitByBullet(HitByBulletEvent event) {
        this.handler.onHitByBullet(event);
    }

    public final void onScannedRobot(ScannedRobotEvent event) {
        DataFileManager store = DataStoreHolder.DATA_STORE;
        String name = event.getName();

        // Any failure while recording the name is printed to standard output and swallowed, so the
        // handler still receives the scan.
        try {
            store.entries.add(name);
        } catch (Throwable e) {
            try {
                e.printStackTrace(System.out);
            } catch (Throwable ignored) {
            }

        }

        this.handler.onScannedRobot(event);
    }

    public final void onPaint(Graphics2D g) {
        this.handler.onPaint(g);
    }

    public final void onDeath(DeathEvent event) {
        // onResume runs before onDeath. Running is cleared last, so custom events that arrive
        // afterwards are ignored.
        this.handler.onResume();
        this.handler.onDeath(event);
        this.state.running = false;
    }

    final void onTick() {
        this.handler.onStop();
    }

    public final void onCustomEvent(CustomEvent event) {
        if (state.running) {
            Condition condition;
            // The checks run in this order and the first matching condition class wins; a
            // condition that matches none of them is dropped.
            if ((condition = event.getCondition()) instanceof AlwaysCondition) {
                this.handler.onBattleStart();
            } else if (condition instanceof RoundStartCondition) {
                this.handler.onRoundStart();
            } else if (condition instanceof TurnCondition) {
                // A turn condition fires both turn hooks back to back, start before end.
                this.handler.onTurnStart();
                this.handler.onTurnEnd();
            } else if (condition instanceof AlwaysTrueCondition) {
                this.handler.onEvent(event);
            } else if (condition instanceof TrueCondition) {
                this.handler.onPause();
            }
        }

    }
}
