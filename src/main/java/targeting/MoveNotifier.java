/*
 * At each turn end, hands the same GunControl given at construction to every MoveListener in turn.
 */
package targeting;

public final class MoveNotifier extends EventBase implements NoOpRobotHandler {
    private final GunControl control;

    public MoveNotifier(GunControl control) {
        super(MoveListener.class);
        this.control = control;
    }

    @Override
    public final void onTurnEnd() {
        for (MoveListener listener : (Iterable<MoveListener>) listeners()) {
            listener.onMove(this.control);
        }
    }
}
