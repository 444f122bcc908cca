/*
 * A future-wave evaluator that BaseStrategy queries by wave index. For each index, accepts records
 * in visited the first state it sees. Once a state reaches the wave's fire time, accepts also adds
 * to pending a FutureWave built from the aimer's current target. BaseStrategy reads visited
 * through waveAt and reads pending directly to score hits. nextStep gives each search branch its
 * own copies of both maps and a stepped Aimer, while addWave moves the aimer toward the given
 * state.
 */
package targeting;

import java.util.ArrayList;
import java.util.List;

public final class HistoryTracker implements TimedPainter, TargetEvaluator {
    private final Aimer source;
    private final long startTime;
    private final MutableIntObjectMap visited;
    /**
     * Package-visible so BaseStrategy can read the pending FutureWave for an index.
     */
    final MutableIntObjectMap pending;
    private ArrayList history;
    private double totalCost;
    private long lastTime;

    public HistoryTracker(Aimer source) {
        this.history = null;
        this.totalCost = 0.0;
        this.lastTime = 0L;

        // startTime is the aimer's target time at construction and is carried unchanged into every
        // copy.
        this.startTime = source.currentTarget().getTime();
        this.source = source;
        this.visited = new IntObjectHashMap();
        this.pending = new IntObjectHashMap();
    }

    private HistoryTracker(HistoryTracker other) {
        this.history = null;
        this.totalCost = 0.0;
        this.lastTime = 0L;

        this.totalCost = other.totalCost;
        this.lastTime = other.lastTime;
        this.startTime = other.startTime;
        this.source = (Aimer)other.source.nextStep();
        // The map copies share their entry objects with the source; only the maps themselves are
        // new.
        this.visited = copyMap(other.visited);
        this.pending = copyMap(other.pending);
        // history is copied only when GlobalState.debug is set; otherwise a copy starts with none.
        this.history = GlobalState.debug ? (other.history != null ? new ArrayList(other.history) : null) : null;
    }

    @Override
    public final void addWave(MotionState state) {
        MotionState target = source.currentTarget();
        long expectedTime = target.getTime();
        int retries = 0;

        // Calls aimAt at most twice, stopping early once the target's time reaches the state's
        // time.
        while(true) {
            target = this.source.aimAt(state);

            if (target.getTime() >= state.getTime()) {
                break;
            }

            if (++retries >= 2) {
               break;
            }
        }

        if (state.getTime() != target.getTime()) {
            Integer.valueOf(retries);
            Long.valueOf(state.getTime());
            Long.valueOf(target.getTime());
        } else {
            if (retries > 0) {
                Integer.valueOf(retries);
                Long.valueOf(state.getTime());
                Long.valueOf(expectedTime);
            }

        }
    }

    @Override
    public final boolean accepts(MotionState state, int index, TrackSource future) {
        if (state.getTime() >= future.fireTime()) {
            // A pending entry is made once per index, the first time a state reaches fire time,
            // from the aimer's target position at that moment.
            if (!this.pending.contains(index)) {
                MotionState target = this.source.currentTarget();
                if (target.getTime() != future.fireTime()) {
                    Long.valueOf(target.getTime());
                    Long.valueOf(future.fireTime());
                }

                this.pending.put(index, new FutureWave(new BulletSnapshot(future.getState()), new Point(target.getPosition())));
            }
        }
        // Returns true only on the first call for each index in this tracker's lineage, since
        // copies inherit visited.
        if(!this.visited.contains(index)) {
            this.visited.put(index, new PositionSnapshot(state));
            return true;
        } else {
            return false;
        }
    }

    @Override
    public final MotionState waveAt(int index) {
        // Yields the state recorded by the first accepts call for the index; BaseStrategy uses
        // context.state when this is null.
        return (MotionState)this.visited.get(index);
    }

    @Override
    public final WaveGeometry pickBest(List candidates, int index) {
        Object view = null;
        return view != null ? ((WaveGeometry) view) : ((WaveGeometry)candidates.get(index));
    }

    @Override
    public final void paint(ShapeRenderer g, long time) {
    }

    private static MutableIntObjectMap copyMap(IntObjectMap source) {
        if (source == null) {
            return null;
        } else {
            // The copy's initial capacity is at least 16.
            MutableIntObjectMap dest = new IntObjectHashMap(Math.max(16, source.size()));
            EntryIterator entries = source.entryIterator();

            while(entries.hasNext()) {
                dest.put(entries.key(), entries.value());
                entries.advance();
            }

            return dest;
        }
    }

    @Override
    public final Stepper nextStep() {
        return new HistoryTracker(this);
    }
}
