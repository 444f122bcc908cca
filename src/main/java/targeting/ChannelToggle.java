/*
 * Keeps a robot's alive flag and the ledger's active-id set in step. A timed event clears the flag
 * and removes the id, and a revive sets the flag and adds the id back.
 */
package targeting;

/**
 * Removes dead robots from the alive set and restores them on revive.
 */
final class ChannelToggle implements ReviveListener {

    private RobotWorld world;

    ChannelToggle(RobotWorld world) {
        this.world = world;
    }

    @Override
    public final void onTimedEvent(int id, TimeFlag timeFlag) {
        RobotTracker ledger = world.ledger;
        RobotState robot = ledger.robotAt(id);
        robot.alive = false;
        // The set is updated with the id stored on the robot record that robotAt returned for the
        // given id.
        ledger.activeIds.removeValue(robot.id);
    }

    @Override
    public final void onRevive(int id) {
        RobotTracker ledger = world.ledger;
        RobotState robot = ledger.robotAt(id);
        robot.alive = true;
        ledger.activeIds.add(robot.id);
    }

}
