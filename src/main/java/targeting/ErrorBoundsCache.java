/*
 * Computes Bounds for a start state and a wave by building three pairs of stepper sources and
 * reading their segment widths. Each result is cached per key until onTick empties the map. A
 * BoundsPainter collects the three pairs: an alternate pair, a main pair, and a pair started from
 * the end states of the main pair's segments.
 */
package targeting;

import java.util.HashMap;
import java.util.Map;

public final class ErrorBoundsCache implements RoundAdapter, PaintListener, BoundsProvider {
    private final Map cache = new HashMap();
    private final Boundary source;

    public ErrorBoundsCache(Boundary source) {
        this.source = source;
    }

    @Override
    public final void onTick() {
        cache.clear();
    }

    @Override
    public final Bounds bounds(int count, MotionState start, TrackSource wave, boolean skipCache) {
        // The key includes the wave center's x and y.
        ErrorBoundsKey key = new ErrorBoundsKey(count, start.getTime(),
                wave.getTime(), wave.getBulletPower(), wave.getCenter().x(), wave.getCenter().y());

        Bounds bounds;
        // When skipCache is true the map is neither read here nor written below, so such a call
        // always recomputes.
        if (!skipCache && (bounds = (Bounds) cache.get(key)) != null) {
            return bounds;
        }
        BoundsPainter painter = new BoundsPainter(source);
        StepperSource[] pair = StepSourceFactory.createPair(start, wave,
                painter.environment);
        StepperSource[] altPair = StepSourceFactory.createAltPair(start, wave,
                painter.environment);
        painter.secondSet = pair;
        painter.firstSet = altPair;
        StepperSource[] pairFromEnds = StepSourceFactory.createPairAt(start, wave,
                painter.environment, new Vec2[]{
                        pair[0].getStepper().state(),
                        pair[1].getStepper().state()
                });
        painter.thirdSet = pairFromEnds;
        // min gathers the negated widths of each pair's first source and max gathers the widths of
        // each pair's second source. Each set of values is passed together with 0.01 to
        // MathUtil.maxOfFour.
        double min = -altPair[0].getStepper().width();
        double max = altPair[1].getStepper().width();

        min = MathUtil.maxOfFour(0.01, min, -pair[0].getStepper().width(),
                -pairFromEnds[0].getStepper().width());
        max = MathUtil.maxOfFour(0.01, max, pair[1].getStepper().width(),
                pairFromEnds[1].getStepper().width());
        bounds = new Bounds(min, max);

        if (!skipCache) {
            cache.put(key, bounds);
        }
        return bounds;
    }

    @Override
    public final void onPaint(ShapeRenderer g) {
    }
}
