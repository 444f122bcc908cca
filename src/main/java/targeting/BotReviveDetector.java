/*
 * Tracks which robot ids are alive and tells ReviveListeners about deaths and revivals. A reported
 * death moves an id from the known set to the dead set and is broadcast as reported, and a later
 * scan of a dead id counts as a revival. At each turn end, more known ids than the battle's live
 * count means unreported deaths. Once exactly the live count has been scanned since then, the
 * other known ids are dropped and broadcast as not reported, stamped with that tick. A status at
 * time 0 resets all of this.
 */
package targeting;

import robocode.ScannedRobotEvent;
import robocode.StatusEvent;

public final class BotReviveDetector extends EventBase implements RobotEventAdapter, NoOpRobotHandler {

    private final MutableIntSet knownIds = new BitVector(10);
    private final BitVector deadIds;
    private final BattleStatus battle;
    private final NameIndex names;
    private final StateSource robots;

    /**
     * Deaths inferred from the counts that are not yet tied to ids.
     */
    private int unknownDeadCount = 0;
    /**
     * Tick at which the latest inferred death was noticed; -1 while none is pending.
     */
    private long deathTime = -1;


    public BotReviveDetector(BattleStatus battle,
                                NameIndex names,
                                StateSource robots,
                                int totalRobots) {
        super(ReviveListener.class);
        this.battle = battle;
        this.names = names;
        this.robots = robots;
        this.deadIds = BitVector.withCapacity(totalRobots);
    }

    @Override
    public final void onStatus(StatusEvent e) {
        if (e.getTime() == 0) {
            knownIds.clear();
            deadIds.clear();
            unknownDeadCount = 0;
            deathTime = -1;
        }
    }

    @Override
    public final void onRobotDeath(int id) {
        knownIds.removeValue(id);
        deadIds.add(id);
        broadcast(id, battle.getTime(), true);
    }

    @Override
    public final void onScanned(int id, ScannedRobotEvent event) {
        knownIds.add(id);
        // Only an id still in the dead set triggers the revival log and callbacks; a first
        // sighting just joins the known set.
        if (deadIds.removeValue(id)) {
            Log.logger.info("{} {} revived", battle.getTime(), id);
            for (ReviveListener listener : (Iterable<ReviveListener>) listeners()) {
                // Each listener runs in its own try, so one failure does not skip the rest.
                try {
                    listener.onRevive(id);
                } catch (Throwable e) {
                    Log.logger.logException(e);
                }
            }
        }
    }


    @Override
    public final void onTurnEnd() {
        int knownCount = knownIds.size();
        // Pending deaths are part of the expected count, so a surplus is counted only once.
        // Example: 4 known, 2 alive and 1 pending give diff 1, which raises pending to 2.
        int expectedCount = battle.getRobotCount() + unknownDeadCount;
        int diff = knownCount - expectedCount;
        if (diff > 0) {
            unknownDeadCount += diff;
            // Moving deathTime to the newest surplus means only scans after it prove a robot
            // alive.
            deathTime = battle.getTime();
            Log.logger.warn("{} {} unknown bot dead", battle.getTime(), diff);
        }
        if (unknownDeadCount > 0) {
            // bots seen since the unknown death are the ones still alive
            MutableIntSet activeIds = new BitVector(10);
            for (IntIterator it = knownIds.iterator(); it.hasNext();) {
                int id = it.next();
                // A last snapshot at or after deathTime means the robot was scanned since the
                // death.
                if (robots.stateOf(id).getTime() >= deathTime) {
                    activeIds.add(id);
                }
            }
            // Resolution waits until exactly the live count has been seen; otherwise the check
            // repeats next turn.
            if (activeIds.size() == battle.getRobotCount()) {
                BitVector disabled = new BitVector(10);
                for (MutableIntIterator it = knownIds.mutableIterator(); it.hasNext();) {
                    int id = it.next();
                    if (!activeIds.contains(id)) {
                        Log.logger.warn("{} removed dead {}", battle.getTime(), names.nameOf(id));
                        disabled.add(id);
                        it.remove();
                    }
                }
                // Copied before the reset so the broadcasts carry the death tick rather than -1.
                long lastDeathTime = this.deathTime;
                unknownDeadCount = 0;
                deathTime = -1;
                disabled.forEach(id ->   {
                    broadcast(id, lastDeathTime, false);
                });
            }
        }
    }

   /**
    * Sends the id with a TimeFlag to every listener, logging any exception rather than passing it
    * on.
    */
   private void broadcast(int id, long time, boolean reported) {
        TimeFlag event = new TimeFlag(time, reported);
        for (ReviveListener listener : (Iterable<ReviveListener>) listeners()) {
            try {
                listener.onTimedEvent(id, event);
            } catch (Throwable e) {
                Log.logger.logException(e);
            }
        }
    }

}
