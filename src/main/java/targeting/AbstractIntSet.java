package targeting;

/**
 * Base of int sets; the set itself supplies every member.
 */
public abstract class AbstractIntSet implements IntSet {
}
