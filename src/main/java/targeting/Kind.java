package targeting;

/**
 * Tag of a DuelGun aim kind: the key of its hit statistics, printed in the summary.
 */
public interface Kind {
}
