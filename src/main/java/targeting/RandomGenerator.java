/*
 * Random source that is also a copyable stepper, whose duplicate and nextStep both default to
 * returning copy().
 */
package targeting;

public interface RandomGenerator extends CopyableGenerator {

    long nextLong();

    double nextDouble();

    RandomGenerator copy();

    @Override
    default CopyableGenerator duplicate() {
        return copy();
    }

    @Override
    default Stepper nextStep() {
        return copy();
    }

}
