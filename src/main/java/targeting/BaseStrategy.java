/*
 * Scores a simulated movement path against waves. Each advance call checks every still-pending
 * wave with the subclass's match, removes the ones it hits, and adds a weighted spectrum-curve
 * value to cost; later hits in the same call go to futureCost instead. When a TargetEvaluator is
 * set, the views in context.views are also checked as future waves, and their hits are scored into
 * futureCost. The copy constructor carries the pending sets and futureCost, resets cost and steps
 * the evaluator, so each branch scores on its own.
 */
package targeting;

public abstract class BaseStrategy implements Strategy {

   protected final StrategyContext context;
   /**
    * Holds indexes into context.waves that have not been matched yet; advance clears a bit on each
    * hit, and isDone needs both this set and pendingFutureWaves to be empty.
    */
   private BitVector pendingWaves;
   private BitVector pendingFutureWaves;
   private int generation;
   private double futureCost;
   protected TargetEvaluator future;
   private double cost;
   private boolean changed;

   public BaseStrategy(StrategyContext ctx) {
      this.context      = ctx;
      this.pendingWaves = BitVector.create(ctx.waves.size(), true);
      this.pendingFutureWaves = BitVector.create(ctx.views.size(), true);
      this.futureCost = 0.0;
      this.generation   = 0;
      this.future = null;
      this.cost = 0.0;
      this.changed = false;
   }

   public BaseStrategy(BaseStrategy other){
      this.context = other.context;
      this.pendingWaves = new BitVector( other.pendingWaves);
      this.pendingFutureWaves = new BitVector(other.pendingFutureWaves);
      this.futureCost = other.futureCost;
      this.generation = other.generation + 1;
      // Stepping the evaluator gives this copy its own state; for HistoryTracker, nextStep copies
      // its maps.
      this.future = other.future == null ? null : (TargetEvaluator) other.future.nextStep();
      this.cost = 0.0;
      // changed is passed to match as dirty and is true from the second copy on; a
      // first-generation copy starts false and turns true after a hit on an unbuilt curve.
      this.changed = generation > 1;
   }

   @Override
   public final void setFuture(TargetEvaluator future) {
      this.future = future;
   }

   protected abstract ThetaResult match(MotionState state, WaveGeometry wave, int waveIndex, boolean dirty, Mapping model);

   @Override
   public final double getCost() {
      return this.cost ;
   }

   @Override
   public final double getFutureCost() {
      return this.futureCost ;
   }
   @Override
   public final boolean isDone() {
      return this.pendingWaves.isEmpty() && pendingFutureWaves.isEmpty();
   }

   @Override
   public final boolean advance(MotionState state, Mapping model) {
      boolean active = false;
      ThetaResult hit;
      MutableIntIterator it = this.pendingWaves.mutableIterator();

      while (it.hasNext()) {
         int index = it.next();
         WaveGeometry wave = (WaveGeometry) this.context.waves.get(index);
        if( (hit = this.match(state, wave, index, changed, model) )!= null) {
           it.remove();
           SpectrumCurve curve = (SpectrumCurve) this.context.curves.get( index);
           // Built curves use the window lookup; others integrate over the sampler, covered and
           // blocked samples, also passing whether harmonics is at most one.
           double weight = curve.built
                   ? SpectrumCurve.window(hit.angle, MathUtil.min(Double.POSITIVE_INFINITY, hit.spread), curve.headOnAngle)
                   : SpectrumCurve.integrate(hit.angle, MathUtil.min(Double.POSITIVE_INFINITY, hit.spread), hit.halfWidth, curve.sampler, curve.covered, curve.blocked, curve.harmonics <= 1);
           double score = weight * wave.weight();
           // Only the first hit in one call goes to cost; active is already true for any later
           // hit, so those land in futureCost.
           if (active) {
              futureCost += score;
           } else {
              cost += score;
           }
           active = true;
           // An unbuilt curve marks every later match made by this instance as dirty.
           if (!curve.built) {
              changed = true;
           }
        }
      }
      if (future != null) {
         future.addWave(state);
          futureCost += 0.0;
         it = this.pendingFutureWaves.mutableIterator();

         while (it.hasNext()) {
            int index = it.next();
            WaveGeometry trackWave = future.pickBest(this.context.views, index);

            // A future wave is considered from one tick before its fire time.
            if(state.getTime() >= trackWave.fireTime() - 1L) {
               // accepts runs before the pendingWaves test, so it registers the index even when
               // that test fails; the call counts as active only while at most one regular wave is
               // still pending.
               if(future.accepts(state, index, trackWave) && (pendingWaves.isEmpty() || pendingWaves.size()  == 1)) {
                  active = true;
               }
                  if( (hit = this.match(state, trackWave, index, changed, model) )!= null) {
                     it.remove();
                     MotionState posState = future.waveAt(index);
                     double score = 0;
                     // Only a HistoryTracker evaluator yields a nonzero score; with any other
                     // evaluator the hit still clears the wave at zero cost.
                     if(future instanceof HistoryTracker){
                        HistoryTracker tracker = (HistoryTracker) future;
                        // Falls back to context.state when the evaluator has no recorded position
                        // for this index.
                        MotionState pos = posState == null ? this.context.state : posState;
                        FutureWaveView wavePending = (FutureWaveView) tracker.pending.get(index);
                        // Rates how close the bearing from the wave origin to the position is to
                        // the hit angle, on a Lorentz curve of width hit.spread.
                        double distHitRate = SpectrumCurve.lorentz(hit.spread,MathUtil.wrapAngle(MathUtil.fastBearing(trackWave.origin(), pos.getPosition()) - hit.angle) );
                        double hitRate = distHitRate * 0.5;
                        if(wavePending != null){
                           // Adds a distance term: at 150 from the pending wave's origin it is 75
                           // / 300 = 0.25, and it shrinks toward zero as the distance grows.
                           double collisionScore = 75 / ((MathUtil.distance(wavePending.origin(), pos.getPosition())) + 150);
                           hitRate += collisionScore;
                           ArcBoundary arc =  ArcBoundary.create(trackWave.origin(), pos.getPosition(), GlobalState.battlefield.getWidth(), GlobalState.battlefield.getHeight(), trackWave.getBulletSpeed());
                           // hitRadius is half the arc's total angular extent in max-escape-angle
                           // units; hitRate is divided by its square, so a radius of 0.5
                           // multiplies it by four.
                           double hitRadius = 0.5 *( (Math.abs(arc.maxValue) + Math.abs(arc.minValue)) / trackWave.getMaxEscapeAngle());
                           hitRate *= 1 / (hitRadius * hitRadius);
                        }
                        score += 0.5 * trackWave.weight() * hitRate + 0.0;
                     }
                     futureCost += score;
                  }

               }

         }
      }
      else if(!this.pendingFutureWaves.isEmpty()) {
         Log.logger.info("No future strategy");
      }
      // True when a regular wave was hit, or a future wave was accepted under the rule above.
      return active;
   }

   public static ThetaResult measure(Vec2 currentPos, Vec2 waveSource) {
      // The scaled distance is used as both halfWidth and spread of the result.
      double dist = SpectrumCurve.bodyHalfAngle( MathUtil.distance(waveSource, currentPos));
      double angle =  MathUtil.fastBearing(waveSource, currentPos);
      new Point(currentPos);
      return new ThetaResult(angle,  dist, dist);
   }

}
