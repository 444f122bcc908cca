package targeting;

import java.util.Iterator;

public interface StepIterator extends Stepper, Iterator {
    StepIterator advance();
    /**
     * Stepping advances the iterator.
     * 步进即推进迭代器。
     */
    @Override default Stepper nextStep() { return advance(); }
}
