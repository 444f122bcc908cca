/*
 * Holds the danger segments that one wave simulation produced for each bullet wave, at a single
 * wave speed. buildSegments flattens the lower and upper bounds of every removed-list segment into
 * interleaved points. draw paints removed segments cyan at half the pointer distance past the wall
 * distance, and added segments green at the full pointer distance.
 */
package targeting;

import java.awt.Color;
import java.util.HashMap;
import java.util.Map;

public final class DangerSegmentMap {
    /**
     * NaN-speed sentinel; WaveSimulator.updateWave returns false for it at once.
     */
    public static final DangerSegmentMap NONE = new DangerSegmentMap(Double.NaN);

    final double speed;
    
    public final Map<BulletWaveView, SequenceBuffer> botStates = new HashMap<>();


    DangerSegmentMap(double waveSpeed) {
        this.speed = waveSpeed;
    }

    public final PointSeries buildSegments() {
        Buffer buf = new Buffer(16);
        for (SequenceBuffer state : botStates.values()) {
            for (DangerSegment segment : (Iterable<DangerSegment>) state.removed) {
                buf.reserve();
                buf.add(segment.lowerBound);
                buf.add(segment.upperBound);
            }
        }
        return new InterleavedPoints(buf);
    }

    public final void draw(ShapeRenderer ctx, Vec2 center, double wallDist, double pointerDist) {
        for (SequenceBuffer segments : botStates.values()) {
            ctx.setColor(Color.CYAN);
            for (DangerSegment segment : (Iterable<DangerSegment>) segments.removed)
                segment.draw(ctx, center, wallDist + 0.5 * pointerDist);

            ctx.setColor(Color.GREEN);
            for (DangerSegment segment : (Iterable<DangerSegment>) segments.added)
                segment.draw(ctx, center, wallDist + pointerDist);
        }
    }
}
