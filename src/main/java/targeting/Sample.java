/*
 * Immutable tuple of an index, a battle context and a weight.
 */
package targeting;

final class Sample {
   final int index;
   final BattleContext input;
   final double weight;

   Sample(int index, BattleContext input, double weight) {
      this.index = index;
      this.input = input;
      this.weight = weight;
   }
}
