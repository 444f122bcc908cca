/*
 * Immutable pair of an aimer key and an offset flag, usable as a map or set key because equals and
 * hashCode both combine the two fields; the key may be null, since both go through Objects.
 */
package targeting;

import java.util.Objects;

/**
 * The key of the selected aimer and whether its average offset is applied; equal by both.
 */
public final class AimerSnapshot {
    public final Object aimerKey;
    public final boolean offsetApplied;

    public AimerSnapshot(Object aimerKey, boolean offsetApplied) {
        this.aimerKey = aimerKey;
        this.offsetApplied = offsetApplied;
    }

    @Override
    public final boolean equals(Object o) {
        if (!(o instanceof AimerSnapshot)) return false;
        AimerSnapshot other = (AimerSnapshot) o;
        return offsetApplied == other.offsetApplied && Objects.equals(aimerKey, other.aimerKey);
    }

    @Override
    public final int hashCode() {
        // Same key with opposite flags still hashes apart, as Boolean.hashCode gives 1231 for true
        // and 1237 for false.
        return 31 * Objects.hashCode(aimerKey) + Boolean.hashCode(offsetApplied);
    }

    @Override
    public final String toString() {
        return aimerKey + (offsetApplied ? " +offset" : "");
    }
}
