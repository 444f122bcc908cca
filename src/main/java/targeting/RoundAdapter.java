/*
 * Gives every RoundListener callback an empty default, so implementing classes override only the
 * lifecycle events they need.
 */
package targeting;

public interface RoundAdapter extends RoundListener {
    @Override
    default void onBattleStart() {
    }

    @Override
    default void onRoundStart() {
    }

    @Override
    default void onTick() {
    }

    @Override
    default void onAfterTick() {
    }

    @Override
    default void onRoundEnd() {
    }

    @Override
    default void onBattleEnd() {
    }
}
