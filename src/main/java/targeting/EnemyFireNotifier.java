/*
 * Turns a confirmed shot, given as opponent, fire tick and power, into a BulletSnapshot plus the
 * opponent's recorded position at that tick. It hands both to every registered EnemyFireListener.
 */
package targeting;

public final class EnemyFireNotifier extends EventBase {
    private final BattleField robot;

    public EnemyFireNotifier(BattleField robot) {
        super(EnemyFireListener.class);
        this.robot = robot;
    }

    public final void notifyFire(int index, long fireTime, double power) {
        MovementState state = robot.historyAt(index, fireTime);
        BulletSnapshot source = new BulletSnapshot(index, fireTime, power);
        Vec2 point = state.getPosition();
        for (EnemyFireListener listener : (Iterable<EnemyFireListener>) getListeners()) {
            listener.onEnemyFireSource(source, point);
        }
    }
}
