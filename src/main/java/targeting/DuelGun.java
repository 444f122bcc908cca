/*
 * Runs a duel gun that keeps several aiming strategies learning side by side and fires with the
 * one currently judged best. onWaveEvent first scores queued wave breaks against each strategy's
 * aims; the breaks come from BreakListener, and their hit flags are set by onFire and HitHandler.
 * It then creates the next real wave. rank, called for the tick after that wave's time, scores
 * every aim, picks the active kind from weighted hit rates and returns the firing angle.
 * Per-opponent state lives in RefreshableArrays indexed by snapshot index.
 */
package targeting;

import java.awt.Color;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import robocode.Bullet;

public final class DuelGun implements RoundAdapter, FireListener, RankedGun, Paintable {
  private final BattleField robot;
  private final SnapshotView ownSnapshot;
  private final WaveQuery positions;
  private final GunWaveQuery motions;
  private final AimFunction distances;
  private final BoundsProvider boundsProvider;
  private final WaveBreakDetector breakDetector;
  private final BulletRegistry bulletHandler;
  /**
   * Order matters: the first strategy is the initial and high-hit-rate choice, and the last is the
   * low-hit-rate and verbose choice.
   */
  private final List strategies;
  /**
   * Maps each Strategy to a RefreshableArray of AimFactory, with one slot per snapshot index.
   */
  private final Map aimFactories;
  /**
   * Maps each Kind to a RefreshableArray of RunningStats. It is a LinkedHashMap so logSummary
   * lists strategy kinds in list order, then DISTANCE and ESCAPE.
   */
  private final Map aimStats;
  /**
   * Gun-wide record of fired waves, with value 1 for a unit hit, weighted by break distance. Its
   * interval drives the forced kind choice in rank.
   */
  private final RunningStats totals = new RunningStats(0);
  /**
   * Break events queued since the last onWaveEvent, which processes and then clears them.
   */
  final List pendingWaves = new ArrayList<>();
  /**
   * Paintables for the current tick. onTick clears them, and onWaveEvent adds one when the best
   * kind's virtual result disagrees with the real one.
   */
  private final List paintQueue = new ArrayList<>();
  /**
   * The last real wave. onFire and rank act on it only when its time matches.
   */
  private Wave currentWave = null;

  private Kind activeKind;
  private final ValueSlot scoreBoard;

  public DuelGun(
      ComponentRegistry context,
      BattleField robot,
      WaveQuery positions,
      GunWaveQuery motions,
      AimFunction distances,
      BoundsProvider boundsProvider,
      List strategies,
      ValueSlot scoreBoard) {
    this.robot = robot;
    this.ownSnapshot = robot.snapshot();
    this.positions = positions;
    this.motions = motions;
    this.distances = distances;
    this.boundsProvider = boundsProvider;
    this.scoreBoard = scoreBoard;
    // Break events reach pendingWaves through BreakListener. Fired bullets are tracked so
    // HitHandler can flag their wave.
    breakDetector =
            context.register(
                new WaveBreakDetector(robot, new BreakListener(this), SegmentProbe::new));
    bulletHandler = context.register(new BulletRegistry(new HitHandler(robot)));
    this.strategies = strategies;
    aimFactories = new HashMap();
    for (Strategy strategy : (List<Strategy>) strategies) {
      aimFactories.put(strategy, RefreshableArray.create(context, strategy::factory));
    }
    aimStats = new LinkedHashMap();
    for (Strategy strategy : (List<Strategy>) strategies) {
      aimStats.put(strategy.kind(), RefreshableArray.create(context, RunningStats::new));
    }
    aimStats.put(DistanceKind.DISTANCE, RefreshableArray.create(context, RunningStats::new));
    aimStats.put(EscapeKind.ESCAPE, RefreshableArray.create(context, RunningStats::new));
    // strategies.get(0) requires a non-empty list; the first strategy's kind starts as active.
    activeKind = ((Strategy) strategies.get(0)).kind();
  }

  @Override
  public final void onBattleStart() {
    long time = System.nanoTime();
    // Warm-up: 1000 virtual waves from a fixed point run every strategy's createAim. Being
    // virtual, they are never registered for breaks or made currentWave, but each call still adds
    // features to the strategies' priors.
    VirtualWave virtualWave = new VirtualWave(BulletSnapshot.NONE, new Point(400.0D, 300.0D));

    for (int i = 0; i < 1000; ++i) {
      createWave(virtualWave, robot.robotAt(0), true);
    }

    Log.logger.trace("Gun warm up takes {}ms", (double) (System.nanoTime() - time) / 1000000.0D);
  }

  @Override
  public final void onRoundStart() {
    // Drops last round's wave and any unprocessed breaks, so neither is scored in the new round.
    currentWave = null;
    pendingWaves.clear();
  }

  @Override
  public final void onTick() {
    paintQueue.clear();
  }

  /**
   * Draws this tick's queued aims.
   */
  @Override
  public final void paint(ShapeRenderer g) {
    for (Object op : paintQueue) {
      ((Paintable) op).paint(g);
    }
  }

  @Override
  public final void onFire(BulletSnapshot snapshot, Vec2 origin, Bullet bullet) {
    Wave wave;
    // Only the wave created for this bullet's tick is marked broken (fired). Its bullet is then
    // tracked so HitHandler can set hitByUnit or hitByBullet.
    if ((wave = currentWave) != null && wave.getTime() == snapshot.time) {
      wave.broken = true;
      bulletHandler.track(bullet, wave);
    }
  }

  private void createWave(WaveGeometry waveGeometry, ValueSnapshot snapshot, boolean isVirtual) {
    int idx = snapshot.index();
    // bounds.low becomes the Wave's clockwise escape and bounds.high its counter escape; both also
    // go to every factory.
    Bounds bounds = boundsProvider.bounds(snapshot, waveGeometry, isVirtual);
    RobotInfo entry = positions.getEntry(idx);
    GunWave gunWave = motions.getWaveEntry(0, idx);
    double minEscape = bounds.low;
    double maxEscape = bounds.high;
    double distance = distances.aim(snapshot.getPosition(), waveGeometry.getState());
    Map aims = new HashMap();
    for (Strategy strategy : (List<Strategy>) strategies) {
      RefreshableArray aimFactoryArray = (RefreshableArray) aimFactories.get(strategy);
      if (aimFactoryArray != null) {
        // Each strategy's factory for this opponent's snapshot index builds the aim, so learning
        // stays separate per opponent.
        AimFactory aimFactory = (AimFactory) aimFactoryArray.slotAt(snapshot.index());
        Aim aim =
            aimFactory.createAim(entry, gunWave, waveGeometry, distance, minEscape, maxEscape);
        aims.put(strategy, aim);
      }
    }
    double baseAngle = MathUtil.fastBearing(waveGeometry.getCenter(), snapshot.getPosition());
    double theta = MathUtil.bearing(waveGeometry.getCenter(), snapshot.getPosition());
    // The value passed as baseAngle is the fast bearing; theta is computed but not used.
    Wave wave = new Wave(waveGeometry, snapshot, aims, baseAngle, minEscape, maxEscape);
    // Virtual waves, as in warm-up, stop here. Real ones are watched for breaks and become
    // currentWave for onFire and rank.
    if (!isVirtual) {
      breakDetector.addWave(snapshot, waveGeometry.getState(), waveGeometry.getCenter(), wave);
      currentWave = wave;
    }
  }

  @Override
  public final void onWaveEvent(VirtualWaveView wave) {
    try (LogScope logScope1 = new LogScope("DuelGun");
        LogScope logScope2 = new LogScope("onVirtualWave")) {
      // Waves marked done by rank (disabled target) are skipped. Every other break becomes an arc
      // relative to baseAngle, wrapped so that start and end are offsets comparable to aim scores.
      for (WaveBreakEvent pendingWave : (List<WaveBreakEvent>) pendingWaves) {
        Wave w = (Wave) pendingWave.wave;
        if (!w.done) {
          Extent range = pendingWave.extent;
          double start = MathUtil.wrapAngle(range.getStart() - w.baseAngle);
          double end = MathUtil.wrapAngle(range.getEnd() - w.baseAngle);
          // 1: not fired, 2: hit a unit, 4: hit a bullet, 8: fired without a hit
          int flags;
          if (w.broken) {
            if (w.hitByUnit) {
              flags = 2;
            } else {
              flags = w.hitByBullet ? 4 : 8;
            }
          } else {
            flags = 1;
          }

          for (Strategy strategy : (List<Strategy>) strategies) {
            // Strategies learn only from outcomes their flags match: Circular's 15 sums all four
            // codes, while Linear's 8 is the fired-without-hit code alone.
            if (SegmentFlags.matches(strategy.flags(), flags)) {
              Aim aim = (Aim) w.scoresByStrategy.get(strategy);
              if (aim != null) {
                aim.update(start, end);
              }
            }
          }

          // The break distance, the wave's outer radius, is the weight of every sample recorded
          // for this break.
          double distance = w.getOuterRadius();
          // Mask 10 sums codes 2 and 8 (unit hit, fired without a hit).
          if (SegmentFlags.matches(flags, 10)) {
            int idx = w.bullet.index();
            for (Strategy strategy : (List<Strategy>) strategies) {
              Double offset = ((Double) w.virtualScores.get(strategy));
              if (offset != null) {
                double bearing = offset.doubleValue();
                // A virtual hit means the strategy's stored bearing lies within half the arc width
                // of the arc's midpoint, plus a 1e-9 tolerance. For example, start -0.1 and end
                // 0.1 give midpoint 0, so bearing 0.05 is a hit.
                double midAngle = start + 0.5D * MathUtil.wrapAngle(end - start);
                boolean isHit =
                    Math.abs(MathUtil.wrapAngle(bearing - midAngle))
                        < Math.abs(0.5D * MathUtil.wrapAngle(end - start)) + 1.0E-09D;
                boolean realHit = SegmentFlags.matches(flags, 2);
                // Only the kind that aimed this wave is painted, and only when its virtual result
                // disagrees with the real hit flag.
                if (strategy.kind() == w.bestKind && realHit ^ isHit) {
                  Object[] params =
                      new Object[] {
                        robot.getTime(), realHit, isHit, (Object) offset, start, end
                      };
                  Object detail;
                  if (isHit) {
                    detail = flags;
                  } else {
                    double halfWaveAngle = 0.5D * MathUtil.wrapAngle(end - start);
                    double error =
                        (Math.abs(
                                MathUtil.wrapAngle(offset.doubleValue() - (start + halfWaveAngle)))
                            - Math.abs(halfWaveAngle));
                    detail =
                        new Double[] {
                          error,
                          Math.abs(MathUtil.wrapAngle(offset.doubleValue() - (start + halfWaveAngle))),
                          Math.abs(halfWaveAngle)
                        };
                  }

                  // White rays mark the arc edges, cyan rays the other kinds' bearings, and the
                  // magenta ray this kind's bearing.
                  paintQueue.add(
                      (Paintable) (g) -> {
                        g.setColor(Color.WHITE);
                        g.drawRay(w.getCenter(), w.baseAngle + start);
                        g.drawRay(w.getCenter(), w.baseAngle + end);

                        for (Map.Entry entry : (Set<Map.Entry>) w.virtualScores.entrySet()) {
                          Strategy e = (Strategy) entry.getKey();
                          if (e.kind() != w.bestKind) {
                            g.setColor(Color.CYAN);
                            g.drawRay(w.getCenter(), w.baseAngle + ((Double) entry.getValue()).doubleValue());
                          }
                        }

                        g.setColor(Color.MAGENTA);
                        g.drawRay(w.getCenter(), w.baseAngle + bearing);
                      });
                }

                // Each kind's virtual hit (1 or 0) is weighted by break distance; this is the mean
                // that rank compares.
                recordStat(strategy.kind(), idx, isHit ? 1.0D : 0.0D, distance);
              }
            }

            // Arc width over the full escape range, capped at 1. An arc of 0.2 against escapes of
            // 0.4 and 0.4 records 0.25 under DISTANCE.
            double width =
                Math.abs(MathUtil.wrapAngle(end - start))
                    / (Math.abs(w.clockwiseEscape) + Math.abs(w.counterEscape));
            recordStat(DistanceKind.DISTANCE, idx, width > 1.0D ? 1.0D : width, distance);
            // ESCAPE records whether a uniform random offset would have landed inside the arc.
            recordStat(
                EscapeKind.ESCAPE,
                idx,
                MathUtil.isAngleWithin(randomOffset(w), start, end) ? 1.0D : 0.0D,
                distance);
          }

          // Mask 14 sums codes 2, 4 and 8, the fired outcomes. Only a unit hit counts as 1, and
          // the raw hit interval is published to scoreBoard.
          if (SegmentFlags.matches(flags, 14)) {
            totals.addSample(distance, SegmentFlags.matches(flags, 2) ? 1.0D : 0.0D);
            scoreBoard.setValue(totals.asOffsetStat());
          }

          // processed lets HitHandler warn about hits reported after this break was already
          // scored.
          w.processed = true;
        }
      }

      // With all queued breaks consumed, the next real wave is aimed at the live opponent nearest
      // this robot, if in a duel.
      pendingWaves.clear();
      ValueSnapshot nearest;
      if (robot.isDuel() && (nearest = WaveFinder.nearestRobot(ownSnapshot.getPosition(), robot.liveOpponents())) != null) {
        createWave(wave, nearest, false);
      }
    }
  }

  @Override
  public final double rank() {
    try (LogScope logScope1 = new LogScope("DuelGun");
        LogScope logScope2 = new LogScope("aimTheta")) {
      Wave wave;
      // Only a wave created for the next tick can be fired; otherwise NaN is returned instead of
      // an angle.
      if ((wave = currentWave) == null || wave.getTime() != robot.getTime() + 1L) {
        return Double.NaN;
      }

      int idx = wave.bullet.index();
      // A disabled target (no energy left) is aimed straight at the base angle and the wave is
      // marked done so it is not scored.
      if (wave.bullet.energy() == 0.0D) {
        wave.done = true;
        return wave.baseAngle;
      }

      double offset = Double.NaN;
      RunningStats stats;
      // The kind is re-chosen only while the active kind's weighted mean is defined, that is, it
      // has samples with nonzero total weight. A NaN mean (0/0) keeps the current kind.
      if (activeKind == null
          || !Double.isNaN((stats = statsFor(activeKind, idx)) == null ? Double.NaN : stats.mean())) {
        double bestHitRate = 0.0D;
        Kind bestKind = activeKind;
        boolean isForced = false;
        Range totalsStat = totals.asOffsetStat();
        // The gun-wide hit interval can force the choice: an upper bound under 0.12 (or verbose)
        // picks the last strategy, and a lower bound over 0.12 picks the first. Otherwise the
        // highest weighted mean wins.
        if (totalsStat.upper < 0.12D || SharedState.verbose) {
          bestKind = ((Strategy) strategies.get(strategies.size() - 1)).kind();
          isForced = true;
        } else if (totalsStat.lower > 0.12D) {
          bestKind = ((Strategy) strategies.get(0)).kind();
          isForced = true;
        }

        if (!isForced) {
          for (Strategy strategy : (List<Strategy>) strategies) {
            RunningStats strategyStats = statsFor(strategy.kind(), idx);
            double hitRate;
            if (strategyStats == null) {
              hitRate = Double.NaN;
            } else {
              hitRate = strategyStats.mean();
            }

            // NaN means never beat bestHitRate, and a kind needs a mean above 0 to be chosen.
            if (hitRate > bestHitRate) {
              bestHitRate = hitRate;
              bestKind = strategy.kind();
            }
          }
        }

        if (activeKind != bestKind) {
          activeKind = bestKind;
          logSummary(idx);
        }
      }

      // Every strategy's aim is scored and saved in virtualScores for the later virtual-hit check.
      // The active kind's score becomes the offset and sets bestKind; if no strategy has that
      // kind, the offset and the result stay NaN.
      for (Strategy strategy : (List<Strategy>) strategies) {
        Aim aim = (Aim) wave.scoresByStrategy.get(strategy);
        if (aim != null) {
          double angle = aim.score();
          if (strategy.kind() == activeKind) {
            offset = angle;
            wave.bestKind = strategy.kind();
          }
          wave.virtualScores.put(strategy, angle);
        }
      }

      // With DISTANCE active, a uniform random offset within the escape range replaces the
      // strategy's offset.
      if (activeKind == DistanceKind.DISTANCE) {
        offset = randomOffset(wave);
      }

      // Offsets are relative, so the firing angle adds baseAngle, the fast bearing to the target.
      return wave.baseAngle + offset;
    }
  }

  /**
   * Returns null for a kind without stats, which rank treats as a NaN hit rate.
   */
  private RunningStats statsFor(Kind kind, int idx) {
    RefreshableArray arr = (RefreshableArray) aimStats.get(kind);
    if (arr == null) {
      return null;
    } else {
      return (RunningStats) arr.slotAt(idx);
    }
  }

  @Override
  public final void onRoundEnd() {
    // Logs the gun-wide raw hit interval with its hit sum and count, then each opponent's per-kind
    // summary.
    Log.logger.warn(
        "#  {} = {}/{}", totals.asOffsetStat(), totals.sumValue, totals.count);
    for (ValueSnapshot opponent : (Iterable<ValueSnapshot>) robot.opponents()) {
      logSummary(opponent.index());
    }
  }

  @Override
  public final void onBattleEnd() {
    for (Strategy strategy : (List<Strategy>) strategies) {
      strategy.printStats();
    }
  }

  /**
   * Kinds without stats are ignored. The value is weighted by distance in that opponent's
   * RunningStats.
   */
  private void recordStat(Kind kind, int idx, double value, double distance) {
    RefreshableArray aimStatArray = (RefreshableArray) aimStats.get(kind);
    if (aimStatArray != null) {
      RunningStats stats = (RunningStats) aimStatArray.slotAt(idx);
      stats.addSample(distance, value);
    }
  }

  /**
   * Builds "kind=weighted interval;raw interval" for each kind, stars the active kind, and logs
   * the result with the time and index.
   */
  private void logSummary(int idx) {
    StringBuilder summary = new StringBuilder();
    boolean first = true;
    for (Map.Entry entry : (Set<Map.Entry>) aimStats.entrySet()) {
      if (first) {
        first = false;
      } else {
        summary.append(", ");
      }

      summary.append(entry.getKey());
      if (entry.getKey() == activeKind) {
        summary.append("*");
      }

      summary.append("=");
      RunningStats entryStats = (RunningStats) ((RefreshableArray) entry.getValue()).slotAt(idx);
      summary.append(entryStats.asStat());
      summary.append(';');
      summary.append(entryStats.asOffsetStat());
    }

    Log.logger.warn("{} {} {}", robot.getTime(), idx, summary.toString());
  }

  /**
   * Uniform in [-clockwiseEscape, counterEscape). For example, escapes of 0.5 and 0.3 give
   * random*0.8 - 0.5, ranging from -0.5 up to 0.3.
   */
  private static double randomOffset(Wave wave) {
    return Math.random() * (wave.clockwiseEscape + wave.counterEscape) - wave.clockwiseEscape;
  }

  /**
   * A gun strategy: the wave outcomes it learns from, its aim factory per snapshot index and its
   * kind. (Inside DuelGun this name hides the movement Strategy.)
   */
  public interface Strategy {
    int flags();

    AimFactory factory(int i);

    void printStats();

    Kind kind();
  }
}
