package targeting;

/**
 * Tracks which waves and future waves a path has not yet met, and accumulates their hit cost.
 */
public abstract class BaseStrategy implements Strategy {

   protected final StrategyContext context;
   private BitVector activeLeft;
   private BitVector activeRight;
   private int generation;
   private double futureCost;
   protected TargetEvaluator future;
   private double cost;
   private boolean changed;

   public BaseStrategy(StrategyContext ctx) {
      this.context      = ctx;
      this.activeLeft = BitVector.create(ctx.waves.size(), true);
      this.activeRight = BitVector.create(ctx.views.size(), true);
      this.futureCost = 0.0;
      this.generation   = 0;
      this.future = null;
      this.cost = 0.0;
      this.changed = false;
   }

   public BaseStrategy(BaseStrategy other){
      this.context = other.context;
      this.activeLeft = new BitVector( other.activeLeft);
      this.activeRight = new BitVector(other.activeRight);
      this.futureCost = other.futureCost;
      // Each copy is one generation deeper; from the second generation on, matches are computed in
      // changed mode.
      this.generation = other.generation + 1;
      this.future = other.future == null ? null : (TargetEvaluator) other.future.nextStep();
      // A copy starts with zero current cost but inherits future cost.
      this.cost = 0.0;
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
      // Done only when both current and future waves have all been resolved.
      return this.activeLeft.isEmpty() && activeRight.isEmpty();
   }

   @Override
   public final boolean advance(MotionState state, Mapping model) {
      boolean active = false;
      ThetaResult hit;
      MutableIntIterator q = this.activeLeft.mutableIterator();

      while (q.hasNext()) {
         int index = q.next();
         WaveGeometry wave = (WaveGeometry) this.context.waves.get(index);
        // A matched wave is removed so it is scored only once.
        if( (hit = this.match(state, wave, index, changed, model) )!= null) {
           q.remove();
           SpectrumCurve z = (SpectrumCurve) this.context.curves.get( index);
           SpectrumCurve z1 = z;
           double weight = z1.built
                   ? SpectrumCurve.window(hit.angle, MathUtil.max(Double.POSITIVE_INFINITY, hit.spread), z1.headOnAngle)
                   : SpectrumCurve.integrate(hit.angle, MathUtil.max(Double.POSITIVE_INFINITY, hit.spread), hit.halfWidth, z1.sampler, z1.covered, z1.blocked, z1.harmonics <= 1);
           double score = weight * wave.weight();
           // Only the first wave hit in a step counts as current cost; later hits in the same step
           // go to future cost.
           if (active) {
              futureCost += score;
           } else {
              cost += score;
           }
           active = true;
           // Using an unbuilt curve switches later matches into changed mode.
           if (!z1.built) {
              changed = true;
           }
        }
      }
      if (future != null) {
         future.addWave(state);
          futureCost += 0.0;
         q = this.activeRight.mutableIterator();

         while (q.hasNext()) {
            int index = q.next();
            WaveGeometry trackWave = future.pickBest(this.context.views, index);

            // Future waves are only considered from one tick before they fire.
            if(state.getTime() >= trackWave.fireTime() - 1L) {
               // A first visit to this future wave makes the step active, but only once at most
               // one current wave is still pending.
               if(future.accepts(state, index, trackWave) && (activeLeft.isEmpty() || activeLeft.size()  == 1)) {
                  active = true;
               }
                  if( (hit = this.match(state, trackWave, index, changed, model) )!= null) {
                     q.remove();
                     MotionState posState = future.waveAt(index);
                     double score = 0;
                     if(future instanceof HistoryTracker){
                        HistoryTracker tracker = (HistoryTracker) future;
                        MotionState pos = posState == null ? this.context.state : posState;
                        WaveView2 wavePending = (WaveView2) tracker.pending.get(index);
                        double distHitRate = SpectrumCurve.lorentz(hit.spread,MathUtil.wrapAngle(MathUtil.distanceBetween(trackWave.origin(), pos.getPosition()) - hit.angle) );
                        double hitRate = distHitRate * 0.5;
                        if(wavePending != null){
                           // Example: a pending wave 150 units away adds 75 / 300 = 0.25 to the
                           // hit rate.
                           double collisionScore = 75 / ((MathUtil.distance(wavePending.origin(), pos.getPosition())) + 150);
                           hitRate += collisionScore;
                           ArcBoundary lb =  ArcBoundary.create(trackWave.origin(), pos.getPosition(), GlobalState.battlefield.getWidth(), GlobalState.battlefield.getHeight(), trackWave.getBulletSpeed());
                           double hitRadius = 0.5 *( (Math.abs(lb.maxValue) + Math.abs(lb.minValue)) / trackWave.getMaxEscapeAngle());
                           // The hit rate falls with the square of the relative half-width of the
                           // arc that can hit the position.
                           hitRate *= 1 / (hitRadius * hitRadius);
                        }
                        score += 0.5 * trackWave.weight() * hitRate + 0.0;
                     }
                     futureCost += score;
                  }

               }

         }
      }
      else if(!this.activeRight.isEmpty()) {
         Log.logger.info("No future strategy");
      }
      return active;
   }

   public static ThetaResult measure(Vec2 currentPos, Vec2 waveSource) {
      // The scaled distance is used as both halfWidth and spread of the result.
      double dist = SpectrumCurve.bodyHalfAngle( MathUtil.distance(waveSource, currentPos));
      double angle =  MathUtil.distanceBetween(waveSource, currentPos);
      double maxSpread = dist;
      new Point(currentPos);
      return new ThetaResult(angle,  maxSpread, dist);
   }

}
