/*
 * Supplies empty implementations of the revive, state, round and paint hooks. Its only behaviour
 * is creating a heading aimer for a predicted state.
 */
package targeting;

public final class NullGunHooks implements ReviveListener, StateListener, AimerFactory, RoundAdapter, PaintListener {

    // ~~~ AimerFactory
    @Override
    public final Aimer createAimer(MotionState pred) {
        // Each call returns a new aimer built on the given state.
        return new HeadingAimer(pred);
    }

    // ~~~ RoundAdapter
    @Override
    public final void onRoundStart() {
    }

    // ~~~ StateListener
    @Override
    public final void onStateChange(int id, RobotSnapshot state) {
    }

    // ~~~ ReviveListener
    @Override
    public final void onTimedEvent(int id, TimeFlag death) {
    }

    @Override
    public final void onRevive(int id) {
    }

    // ~~~ PaintListener
    @Override
    public final void onPaint(ShapeRenderer g) {
    }

}
