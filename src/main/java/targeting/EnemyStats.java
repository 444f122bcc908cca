/*
 * Running squared aim error, seeded at 500 squared, and its weight; refresh leaves both unchanged.
 */
package targeting;

final class EnemyStats implements RefreshableItem {
    double averageError = 500 * 500;
    double weight = 0;

    @Override
    public final void refresh() {
    }
}
