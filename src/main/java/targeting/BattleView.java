/*
 * Adds lookups by robot id and by tick to the live states and battle status: snapshots, names,
 * history entries, iterators starting at a tick, the gun cooling rate and a boundary model.
 */
package targeting;

import java.util.ListIterator;

public interface BattleView extends StateSource, BattleStatus {
    
    @Override
    int getOthers();

    @Override
    int getSentries();

    double getGunCoolingRate();

    Boundary getModel();

    ValueSnapshot robotAt(int id);

    String nameOf(int id);

    TickStatus getCurrent();

    TickStatus getAt(long time);

    @Override
    RobotSnapshot stateOf(int id);

    RobotSnapshot stateAt(int id, long time);

    MovementState historyAt(int id, long time);

    ListIterator iteratorAt(int id, long time);

}
