package targeting;

/**
 * Combine output and bookkeeping concerns for gun logic.
 */
public interface GunControl extends PowerControl, GunStatus, ShotTimeSink {
}
