/*
 * Reads the round, tick time and robot counts; getRobotCount adds other robots and sentries.
 */
package targeting;

public interface BattleStatus extends Timed {

    int getRoundNum();

    @Override
    long getTime();

    int getOthers();

    int getSentries();

    default int getRobotCount() {
        return getOthers() + getSentries();
    }

}
