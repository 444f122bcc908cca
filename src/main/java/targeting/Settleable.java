package targeting;

/**
 * Reports whether a state is settled.
 */
public interface Settleable {

    /**
     * Whether this state has settled.
     */
    boolean isSettled();

}
