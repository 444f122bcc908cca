package targeting;

/**
 * Forwards the same move context to every listener at each tick end.
 */
public final class MoveNotifier extends EventBase implements EventListener2 {
    private final GunControl robotStatus;

    public MoveNotifier(GunControl a) {
        super(MoveListener.class);
        this.robotStatus = a;
    }

    @Override
    public final void onTurnEnd() {
        for (MoveListener listener : (Iterable<MoveListener>) listeners()) {
            listener.onMove(this.robotStatus);
        }
    }
}
