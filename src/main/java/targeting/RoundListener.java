package targeting;

/**
 * Receives battle, round and turn lifecycle callbacks.
 */
public interface RoundListener extends Listener {
    void onBattleStart();

    void onRoundStart();

    void onTick();

    void onAfterTick();

    void onRoundEnd();

    void onBattleEnd();
}
