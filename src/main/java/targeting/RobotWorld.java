/*
 * Implements the battlefield view by building and registering the name index, round timeline,
 * robot ledger and event helpers at construction, then delegating each query to one of them. Time,
 * round and robot counts come from the timeline, robot state, ids and per-robot history come from
 * the ledger, and names come from the index. The public snapshot and settled-state fields are
 * assigned after construction, and snapshot() and isSettled() read them.
 */
package targeting;

import java.util.Collections;
import java.util.ListIterator;

/**
 * Owns the runtime view of robots, timelines, snapshots, and battlefield geometry.
 */
public final class RobotWorld implements BattleField {

    private final NameIndex names;
    private final BattleStatusTracker timeline;
    final RobotTracker ledger;
    private final Boundary playfield;
    public SnapshotView snapshot;
    public Settleable settledState;
    private final int robotCount;
    private final double gunCoolingRate;

    public RobotWorld(ComponentRegistry context, ColorPalette palette) {
        names = new SimpleNameRegistry("(null)");

        // The own robot's name must receive id 0 from the fresh index, or construction fails. The
        // state interpolator treats id 0 as this robot.
        if (names.idOf(palette.getSelfName()) != 0) {
            throw new AssertionError();
        }

        int others = palette.getOthers();
        int sentries = palette.getNumSentries();
        // Every robot in the battle: the others and the sentries plus this one. For example, 10
        // others and 5 sentries give 16.
        robotCount = others + sentries + 1;
        // The timeline, dispatcher and ledger are registered before the detectors below, which
        // take them as constructor arguments.
        timeline = (BattleStatusTracker) context.register(new BattleStatusTracker(others, sentries));
        context.register(new RobotEventDispatcher(names));
        ledger = (RobotTracker) context.register(new RobotTracker(context, robotCount));
        playfield = new RectPlayfield(palette.getWidth(), palette.getHeight());
        // The same playfield is also published through a static global.
        GlobalState.battlefield = playfield;
        palette.prepare();
        gunCoolingRate = palette.getGunCoolingRate();

        context.register(new BotReviveDetector(timeline, names, ledger, robotCount));
        // The toggle receives this world and reaches the ledger through its package-private field.
        context.register(new ChannelToggle(this));
        context.register(new StateChangeNotifier(timeline, ledger));
    }

    @Override
    public final TickStatus getCurrent() {
        return timeline.current;
    }

    @Override
    public final TickStatus getAt(long time) {
        return (TickStatus) timeline.history.getAt(time);
    }

    @Override
    public final int getRoundNum() {
        return timeline.getRoundNum();
    }

    @Override
    public final long getTime() {
        return timeline.getTime();
    }

    @Override
    public final int getOthers() {
        return timeline.getOthers();
    }

    @Override
    public final int getSentries() {
        return timeline.getSentries();
    }

    @Override
    public final double getGunCoolingRate() {
        return gunCoolingRate;
    }

    @Override
    public final ValueSnapshot robotAt(int id) {
        return ledger.robotAt(id);
    }

    @Override
    public final String nameOf(int id) {
        return names.nameOf(id);
    }

    @Override
    public final IntSet idsAt(long time) {
        return ledger.idsAt(time);
    }

    @Override
    public final Iterable liveRobots() {
        return ledger.liveRobots();
    }

    @Override
    public final Iterable liveOpponents() {
        return ledger.liveOpponents();
    }

    @Override
    public final Iterable opponents() {
        return ledger.opponents();
    }

    @Override
    public final RobotSnapshot stateOf(int id) {
        return ledger.stateOf(id);
    }

    @Override
    public final RobotSnapshot stateAt(int id, long time) {
        RobotState robot;
        // A robot whose state is still the NONE placeholder has no usable history, so the matching
        // empty value is returned instead of its buffer being read.
        return (robot = (RobotState) ledger.robots.apply(id)).state == StateSnapshot.NONE
                ? BattleField.EMPTY_EVENT
                : (RobotSnapshot) robot.history.buffer.getAt(time);
    }

    @Override
    public final MovementState historyAt(int id, long time) {
        RobotState robot;
        // Unlike stateAt, which returns the buffered entry, this interpolates or extrapolates
        // between buffered samples when the time falls between them.
        return (robot = (RobotState) ledger.robots.apply(id)).state == StateSnapshot.NONE
                ? PositionSnapshot.NONE
                : HistoryLookup.interpolateAt(robot.history.buffer.getView(), time);
    }

    @Override
    public final ListIterator iteratorAt(int id, long time) {
        RobotState robot;
        // A robot never seen gives an empty iterator rather than one over its buffer.
        return (robot = (RobotState) ledger.robots.apply(id)).state == StateSnapshot.NONE
                ? Collections.emptyList().listIterator()
                : robot.history.buffer.listIteratorAt(time);
    }

    @Override
    public final SnapshotView snapshot() {
        return snapshot;
    }

    @Override
    public final Boundary getModel() {
        return playfield;
    }

    @Override
    public final boolean isSettled() {
        // Depends on settledState having been assigned beforehand.
        return settledState.isSettled();
    }

}
