/*
 * Selects the waves a movement search is scored against and builds its Policy. listPolicies
 * gathers active waves, optional placeholder waves, predicted waves and future waves, then keeps
 * up to nine that arrive soonest. create splits a candidate list into future views and regular
 * waves with their spectrum curves, wraps them in a StrategyContext and passes that to the
 * EstimatorFactory. For non-secondary calls, create also stores the lists that onPaint draws, and
 * onTick clears those lists.
 */
package targeting;

import java.awt.Color;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;
import java.util.function.Function;

public final class CandidateSelector implements RoundAdapter, PaintListener, PolicyFactory {

    private final BattleField battlefield;
    private final CombinedWaveSource waveManager;

    private final Function mapper;
    /**
     * tracked and mappedStates are filled in the same order, so index i of one pairs with index i
     * of the other in onPaint.
     */
    private final List tracked = new ArrayList<>();
    private final List fused = new ArrayList<>();
    private final List mappedStates = new ArrayList<>();
    private final EstimatorFactory factory;
    private final DangerModel danger;

    public CandidateSelector(BattleField battlefield, CombinedWaveSource waveManager, Function mapper, EstimatorFactory factory, DangerModel danger) {
        this.battlefield = battlefield;
        this.waveManager = waveManager;
        this.mapper  = mapper;
        this.factory  = factory;
        this.danger   = danger;
    }

    @Override
    public final void onTick() {
        tracked.clear();
        fused.clear();
        mappedStates.clear();
    }

    @Override
    public final Policy create(boolean isSecondary, List candidates) {
        List raw = candidates;
        candidates.isEmpty();

        StatusSnapshot state = battlefield.snapshot().state();
        List activeWaves = Iterators.toList(battlefield.liveOpponents());


        // In a duel with no candidates, candidates are seeded from live opponents instead, so the
        // search still has waves to score.
        if (this.battlefield.isDuel() && candidates.isEmpty()) {
            raw = new ArrayList();
            double[] minDistances = WaveFinder.minDistances(activeWaves);
            int count = activeWaves.size();

            for (int i = 0; i < count; ++i) {
                ValueSnapshot wave;
                // Compares the squared distance from this opponent to our position with 1.3 times
                // the opponent's entry in minDistances.
                if (MathUtil.distanceSquared((wave = (ValueSnapshot) activeWaves.get(i)).getPosition(), state.getPosition()) < minDistances[i] * 1.30) {
                    // Each seeded candidate sits at the opponent's position, with a BulletSnapshot
                    // built from the opponent's count, the next tick and 3.0.
                    raw.add(new SeededCandidate(new BulletSnapshot(wave.getCount(), this.battlefield.getTime() + 1L, 3.0), wave.getPosition()));
                }
            }
        }

        List spectrumCurves = new ArrayList();
        List selectedWaves = new ArrayList();
        List mergedWaves = new ArrayList();
        // FutureWaveView instances go to the merged list; all others need a spectrum curve from the
        // mapper, kept at the same index as their wave.
        for (WaveGeometry wave : (List<WaveGeometry>) raw ) {
            if (wave instanceof FutureWaveView) {
                mergedWaves.add(wave);
            } else {
                selectedWaves.add(wave);
                spectrumCurves.add((SpectrumCurve) mapper.apply(wave));
            }
        }

        // Secondary calls build a policy without replacing what onPaint shows.
        if (!isSecondary) {
            tracked.addAll(selectedWaves);
            fused.addAll(mergedWaves);
            mappedStates.addAll(spectrumCurves);
        }
        battlefield.isSettled();

        StrategyContext ctx = new StrategyContext(state, selectedWaves, spectrumCurves, mergedWaves, this.danger);
        return factory.get(state, activeWaves, selectedWaves, ctx);
    }

    @Override
    public final List listPolicies(boolean debugMode) {
        // Collect active waves, plus nine placeholder waves when requested
        Iterable<WaveGeometry> waves = Iterators.toList(waveManager.activeWaves());

        if (debugMode) {
            Collection virtualWaves = new ArrayList<>();
            for (int i = 0; i < 9; i++) {
                BulletSnapshot snapshot = new BulletSnapshot(0, this.battlefield.getTime() - 1L, 3.0);
                Vec2 position = new Point();
                virtualWaves.add(new VirtualWave(snapshot, position));
            }
            waves = Iterators.concatIterables(
                    waves,
                    virtualWaves
            );
        }

        // Add the predicted and the future waves
        waves = Iterators.concatIterables(waves, waveManager.getWaves());
        waves = Iterators.concatIterables(waves, waveManager.getFutureWaves());
        ValueSnapshot wave;
        if (SharedState.verbose && (wave = this.battlefield.currentView()) != null && wave.getSpeed() > 0.0) {
            waves = Iterators.concatIterables(waves, waveManager.getWaveIterable());
        }
        return selectBest(waves);
    }

    private List selectBest(Iterable<WaveGeometry> available) {
        Vec2 robotPos = this.battlefield.snapshot().getPosition();
        MaxHeapApi heap = new MaxHeap();
        // Arrival times are measured with an offset of 26 when not surfing and not verbose, and
        // with -26 otherwise.
        double offset = !this.danger.isSurfing() && !SharedState.verbose ? 26.0 : -26.0;

        for (WaveGeometry wave : available) {
            double time;
            // Waves whose offset arrival time is 1.0 or less are skipped.
            if (1.0 < (time = wave.timeBetweenOffset(this.battlefield.getTime(), robotPos, offset))) {
                // The max-heap keeps the nine smallest times: once it is full, a new wave replaces
                // the top only when it arrives earlier than the latest wave kept.
                if (heap.size() < 9) {
                    heap.add(wave, time);
                } else if (heap.peekPriority() > time) {
                    heap.removeTop();
                    heap.add(wave, time);
                }
            }
        }

        List selected = new ArrayList(heap.size());
        Builder arrivalTimes = new Buffer(heap.size());
        // Draining the heap yields the latest wave first; the two reversals below put both lists
        // in ascending arrival order.
        while (!heap.isEmpty()) {
            WaveGeometry wave = (WaveGeometry) heap.peekValue();
            selected.add(wave);
            arrivalTimes.append(heap.peekPriority());
            heap.removeTop();
        }
        int count = selected.size();
        Collections.reverse(selected);
        arrivalTimes.reverse();
        if (count > 0) {
            double gap = 30.0;
            double minTime = arrivalTimes.get(0);
            int idx = count - 1;
            // Drops waves from the back while they arrive more than 30 after the earliest; with
            // times 5, 20 and 40, the 40 goes (35 > 30) and the 20 stays. The earliest wave is
            // never removed.
            while (idx > 0 && arrivalTimes.get(idx) - minTime > gap) {
                selected.remove(idx--);
            }
        }
        return selected;
    }

    @Override
    public final void onPaint(ShapeRenderer g) {
        boolean isFirst = true;
        int index = 0;
        for (WaveGeometry wave : (List<WaveGeometry>) tracked) {
            if (isFirst) {
                isFirst = false;
                g.setColor(colorOf(wave));
            } else {
                g.setColor(new Color(colorOf(wave).getRGB() & 0xffffff | 0x80000000, true));

            }
            SpectrumCurve curve = (SpectrumCurve)this.mappedStates.get(index);
            long time = this.battlefield.getTime();
            Vec2 currentPos = this.battlefield.snapshot().getPosition();

            Vec2 wavePos = wave.origin();
            double initAngle =  wave.getBulletSpeed();
            // The drawing radius is the distance the wave has travelled by now, at least 8.
            double range = Math.max(8.0, wave.distanceTravelled( time));

            g.setColor(Color.CYAN);

            SpectrumCurve.drawSamples(g, wavePos, range, curve.blocked);


            g.setColor(Color.GREEN);
            SpectrumCurve.drawSamples(g, wavePos, range, curve.covered);
            curve.draw(g, wavePos, range);
            curve.drawCurve(g, wavePos, range, initAngle, currentPos, wave);
            curve.table.draw(g, wavePos, range, initAngle);
            ++index;
        }


        for (WaveGeometry wave : (List< WaveGeometry >) fused){
            g.setColor(Color.YELLOW.darker());
            // Future waves are drawn as circles sized for 20 ticks ahead, with a radius of at
            // least 8.
            g.drawCircle(wave.origin(), Math.max(8.0, wave.distanceTravelled(this.battlefield.getTime() + 20L)));
        }
    }

    private static Color colorOf(WaveGeometry wave) {
        if (wave instanceof WaveTimeView) {
            return Color.GRAY;
        }
        return Color.BLACK;
    }
}
