/*
 * Base for generators that supply nextLong. nextSeed multiplies a shared atomic counter in a
 * compare-and-set retry loop, so concurrent callers each take a distinct step.
 */
package targeting;

import java.util.concurrent.atomic.AtomicLong;

public abstract class AbstractRandom implements RandomGenerator {
    private static final AtomicLong SEED_COUNTER = new AtomicLong(8682522807148012L);

    protected static long nextSeed() {
        long current;
        long next;
        do {
            next = (current = SEED_COUNTER.get()) * 181783497276652981L;
        } while (!SEED_COUNTER.compareAndSet(current, next));
        return next;
    }

    @Override
    public final double nextDouble() {
        // The low 53 bits times 2^-53 give a double in [0, 1).
        return (nextLong() & 0x1FFFFFFFFFFFFFL) * 0x1.0p-53;
    }
}
