package targeting;

public final class EnemyFireNotifier extends EventBase {
    private final BattleField robot;

    public EnemyFireNotifier(BattleField robot) {
        super(EnemyFireListener.class);
        this.robot = robot;
    }

    /**
     * The second argument is a time; the source position is looked up from history at that time.
     */
    public final void notifyFire(int index, long losses, double power) {
        MovementState state = robot.historyAt(index, losses);
        BulletSnapshot source = new BulletSnapshot(index, losses, power);
        Vec2 point = state.getPosition();
        for (EnemyFireListener listener : (Iterable<EnemyFireListener>) getListeners()) {
            listener.onEnemyFireSource(source, point);
        }
    }
}
