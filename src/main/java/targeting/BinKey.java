/*
 * Immutable key pairing a feature with a targeting mode. feature must be non-null, since equals
 * and hashCode call its methods; mode may be null in hashCode.
 */
package targeting;

import java.util.Objects;

/**
 * One feature and targeting mode pair, the key of a bin; equal by both.
 */
public final class BinKey {
    public final Feature feature;
    public final TargetingMode mode;

    public BinKey(Feature feature, TargetingMode mode) {
        this.feature = feature;
        this.mode = mode;
    }

    @Override
    public final boolean equals(Object o) {
        if (!(o instanceof BinKey)) return false;
        BinKey other = (BinKey) o;
        // mode is compared by identity.
        return feature.equals(other.feature) && mode == other.mode;
    }

    @Override
    public final int hashCode() {
        return 31 * feature.hashCode() + Objects.hashCode(mode);
    }

    @Override
    public final String toString() {
        return feature.getClass().getSimpleName() + "/" + mode;
    }
}
