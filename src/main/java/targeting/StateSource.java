package targeting;

/**
 * Robot states by id, the live and opponent robots, and the id set recorded for a tick.
 */
public interface StateSource {
    
    IntSet idsAt(long time);
    
    Iterable liveRobots();
    
    Iterable opponents();
    
    RobotSnapshot stateOf(int id);
    
}
