/*
 * Builds a SpectrumCurve over one angle of weight 1 and one estimate, with shadow offsets at -0.5
 * and 0.5. It checks that rebuild then leaves the sampler with no entries.
 */
package targeting;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.util.List;

import org.junit.jupiter.api.Test;

/**
 * How the surf danger curve weighs the angles a wave can have been fired at.
 */
class DangerTest {
    @Test
    void thePrimaryPassDropsACoveredAngleWhoseOffsetsAreAllCovered() {
        SearchState shadows = new SearchState(BitVector.withCapacity(0));
        shadows.offsets.add(-0.5);
        shadows.offsets.add(0.5);
        Buffer offsets = new Buffer(2);
        // Read as pairs, the two values make the estimate's single point, (0.1, 1.0).
        offsets.add(0.1);
        offsets.add(1.0);
        Estimate estimate = new Estimate() {
            public int count() { return 1; }
            public PointSeries getEstimate() { return new InterleavedPoints(offsets); }
            public boolean update() { return false; }
        };
        Buffer angles = new Buffer(1);
        angles.add(0.0);
        Buffer weights = new Buffer(1);
        weights.add(1.0);
        SpectrumCurve curve = new SpectrumCurve(0.0, 1.0, 2, angles, weights, List.of(estimate), shadows, DangerSegmentMap.NONE);
        curve.rebuild();
        assertEquals(0, curve.sampler.size());
    }
}
