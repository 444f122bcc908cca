/*
 * A Policy that scores a candidate movement path. Each accepted state adds a proximity cost
 * against live opponents and advances a NearestStrategy over the selected waves. forState makes a
 * child one level deeper, with a copied strategy and a reference cost taken at the branch state.
 * When a branch ends, accept folds the wave cost and the average proximity cost into score.
 */
package targeting;

import java.util.List;

public final class CostEstimator implements Policy {

    private final RobotSnapshot track;
    private final List activeWaves;
    private final StrategyContext context;
    private final double scale;
    private final Strategy strategy;
    private double score;
    private final int depth;
    private final double reference;
    private int count;
    private double sum;


    public CostEstimator(RobotSnapshot track, List activeWaves, List selectedWaves, StrategyContext context) {
        this.track                  = track;
        this.activeWaves = activeWaves;
        this.context             = context;
        double totalWeight = sumWeights(selectedWaves);
        // scale normalizes wave cost by the total selected weight; for example, weights 2 and 3
        // give 0.2. MathUtil.finiteOrOne covers the 1/0 case.
        this.scale  = MathUtil.finiteOrOne(1.0 / totalWeight);
        this.strategy               = new NearestStrategy(context);
        this.score = 0;
        this.depth = 0;
        this.reference              = Double.NaN;
        this.count            = 0;
        this.sum   = 0.0;
    }

    // copy used by forState, one level deeper than the source
    private CostEstimator(CostEstimator other, MovementState state) {
        this.track                  = other.track;
        this.activeWaves = other.activeWaves;
        this.context             = other.context;
        this.scale  = other.scale;
        this.strategy               = other.strategy.copy();
        this.score = other.score;
        this.depth = other.depth + 1;
        // The reference is the proximity cost at the branch state, passed through
        // MathUtil.zeroToOne, and it divides the average cost in accept.
        this.reference              = MathUtil.zeroToOne(cost((MotionState) state));
        this.count            = 0;
        this.sum   = 0.0;
    }

    @Override
    public final boolean accept(MotionState state, Vector3 command, Mapping model) {
        count++;
        sum += this.cost(state);
        boolean advanced = strategy.advance(state, model);

        // The branch ends when a depth-1 estimator's strategy reports activity, after 130 states,
        // or when the strategy is done and the command equals Vector3.ORIGIN; otherwise accept
        // returns false so simulation continues.
        if (!(this.depth == 1 & advanced) && count < 130 && (!strategy.isDone() || !Vector3.sameComponents(command, Vector3.ORIGIN))) {
            return false;
        } else {
            double cost = this.strategy.getCost();
            // Only depth-2 estimators add future-wave cost.
            if (this.depth == 2) {
                cost += this.strategy.getFutureCost();
            }

            double avgCost = this.sum / this.count;
            // For example, scale 0.5, cost 0.2 and avgCost/reference 1 give (2 + 1) × 2 = 6 added
            // to score.
            double adjusted = 20.0 * this.scale * cost + avgCost / this.reference;

            adjusted *= (1.0 + avgCost / this.reference);
            this.score += adjusted;
            return true;
        }
    }
    private double cost(MotionState state) {
        double sum = 0.0;
        Vec2 position = state.getPosition();
        // the projected point is not used
        MathUtil.polarPointFast(position, state.getHeading(), 140.0);

        for (ValueSnapshot wave : (List<ValueSnapshot>) activeWaves) {
            double cost = 0.0;
            double distSq = MathUtil.distanceSquared(position, wave.getPosition());
            // An opponent within 52 costs 100, and within 37 another 100000 on top; every opponent
            // also adds bias / distSq, so bias 1 at distance 100 adds 0.0001.
            if (distSq < MathUtil.square(52.0)) {
               cost = 100.0;
            }

            if (distSq < MathUtil.square(37.0)) {
               cost += 100000.0;
            }

            // bias is the opponent's speed over the tracked robot's speed, kept between 0.25 and
            // 4.
            double bias = MathUtil.clampBounds(0.25, wave.getSpeed() / track.getSpeed(), 4.0);
            sum += cost + bias / distSq;
        }

        return sum;

    }

    @Override
    public final Policy forState(MovementState state) {
        return new CostEstimator(this, state);
    }

    @Override
    public final double getScore() {
        return this.score;
    }

    private static double sumWeights(List list) {
        double total = 0.0;

        for (WaveGeometry wave : (List<WaveGeometry>) list) {
            total += wave.weight();
        }

        return total;
    }
}
