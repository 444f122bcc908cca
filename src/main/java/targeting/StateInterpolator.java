/*
 * Maps a wave's geometry to a SpectrumCurve and keeps curves in a weak map keyed by wave, so each
 * curve is built once and refreshed on later calls. On a cache hit it refines the scan path,
 * updates the simulated table and each prediction, and rebuilds the curve only if any of them
 * reported a change. On a miss it builds the curve either from a single measured heading or from
 * each target robot's position one tick before the wave. Entries are dropped at round start, on
 * wave removal and on a wave time event.
 */
package targeting;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;
import java.util.function.Function;

/**
 * Builds and caches a curve per wave, rebuilding a cached curve when its inputs change.
 */
public final class StateInterpolator implements RoundAdapter, WaveTimeListener, WaveObserver, Function {

    private final BattleField field;
    private final PredictorFactory predictorFactory;
    private final ScanPathFinder scanner;
    private final WaveSimulator simulator;
    /**
     * Weak keys let a curve be collected once its wave is no longer referenced elsewhere, and the
     * removals below drop it sooner.
     */
    private final Map cache = new WeakHashMap<>();

    public StateInterpolator(BattleField field, PredictorFactory predictorFactory, ScanPathFinder scanner,
            WaveSimulator simulator) {
        this.field = field;
        this.predictorFactory = predictorFactory;
        this.scanner = scanner;
        this.simulator = simulator;
    }

    @Override
    public final void onRoundStart() {
        cache.clear();
    }

    @Override
    public final void onWaveRemoved(LiveWave wave) {
        cache.remove(wave);
    }

    @Override
    public final void onEvent(WaveTimeView event) {
        cache.remove(event);
    }

    @Override
    public final Object apply(Object o) {

        WaveGeometry geometry = (WaveGeometry) o;

        SpectrumCurve cached;
        if ((cached = (SpectrumCurve) cache.get(geometry)) != null) {
            // The non-short-circuit | makes both the path refinement and the table update run,
            // even when the first already reports a change.
            boolean changed = scanner.refine(geometry, cached.source)
                    | simulator.updateWave(geometry, cached.table);
            for (Estimate estimate : (List<Estimate>) cached.entries) {
                // EMPTY placeholders have nothing to update, so they are skipped.
                if (estimate != Estimate.EMPTY && estimate.update()) {
                    changed = true;
                }
            }
            if (changed) {
                cached.rebuild();
            }
            return cached;
        }

        SpectrumCurve created;

        // The first tick of the first round builds no predictions and is never cached.
        boolean isInitial = field.getRoundNum() == 0 && field.getTime() == 0;
        // Transient WaveFront geometry gets EMPTY predictions, no scan path and no danger map, and
        // like the initial tick it is returned uncached.
        boolean isTransient = geometry instanceof WaveFront;

        // A measured wave yields a one-entry curve centred on its measure with weight 1. It is
        // marked built without a rebuild, and its buffer receives the measure and the weight.
        if (geometry instanceof Measurable) {
            Measurable headingWave = (Measurable) geometry;
            Buffer bearings = new Buffer(0);
            Buffer weights = new Buffer(0);
            List list = new ArrayList<>();
            list.add(Estimate.EMPTY);
            double measure = headingWave.measure();
            (created = new SpectrumCurve(
                    measure,
                    geometry.getMaxEscapeAngle(),
                    1,
                    bearings,
                    weights,
                    list,
                    SearchState.EMPTY,
                    DangerSegmentMap.NONE)).built = true;
            Buffer buffer;
            (buffer = created.buffer).reserve();
            buffer.add(measure);
            buffer.add(1.0);
        } else {
            double headingToMe = Double.NaN;
            Buffer bearings = new Buffer(10);
            Buffer weights = new Buffer(10);
            List list = new ArrayList<>();
            // Targets are the robots present one tick before the wave, less the shooter.
            IntSet botIds = Kinematics.targetsOf(field, geometry);
            int count = geometry.getCount();
            IntIterator ids = botIds.iterator();
            while (ids.hasNext()) {
                int botId = ids.nextInt();
                MovementState sample;
                // A robot with no history is skipped, except on the initial tick, where its empty
                // sample is used as is.
                if ((sample = field.historyAt(botId, geometry.getTime() - 1)) == BattleField.EMPTY_SAMPLE
                        && !isInitial) {
                    continue;
                }
                double bearing = Kinematics.bearingTo(geometry, sample);
                // Raw weights are inverse squared distances from the wave centre, so distances 100
                // and 200 give 1/10000 and 1/40000 before normalizeBySum rescales them.
                double weight = Kinematics.inverseDistanceSquared(geometry, sample);
                bearings.append(bearing);
                weights.append(weight);
                // Initial and transient waves get EMPTY placeholders, so the list stays aligned
                // with bearings and weights without building predictions.
                if (!isInitial && !isTransient) {
                    list.add(predictorFactory.createPrediction(count, botId, geometry, bearing));
                } else {
                    list.add(Estimate.EMPTY);
                }
                // Id 0 is this robot, and its bearing becomes the curve's reference heading. The
                // heading stays NaN when this robot is absent or was skipped.
                if (botId == 0) {
                    if (sample instanceof TimedSample) {
                        Log.logger.info("lerping my own state");
                    }
                    headingToMe = bearing;
                }
            }
            MathUtil.normalizeBySum(weights.values, weights.size());
            if (!isInitial && Double.isNaN(headingToMe)) {
                Log.logger.info("headingToMe is NaN");
            }
            // The robot count is read from the tick status one tick before the wave, the same tick
            // the samples come from.
            TickStatus status = field.getAt(geometry.getTime() - 1);
            (created = new SpectrumCurve(
                    headingToMe,
                    geometry.getMaxEscapeAngle(),
                    status.getRobotCount(),
                    bearings,
                    weights,
                    list,
                    isTransient ? SearchState.EMPTY : scanner.buildPath(geometry),
                    isTransient ? DangerSegmentMap.NONE : simulator.simulate(geometry, headingToMe)))
                            .rebuild();
        }
        // Initial and WaveFront curves skip the cache, so each call for them builds a new curve.
        if (isInitial || geometry instanceof WaveFront) {
            return created;
        }

        cache.put(geometry, created);
        return created;
    }

}
