/*
 * Infers enemy fire power from per-tick energy changes and links changes it cannot explain to
 * waves that hit a robot or were hit. onWaveFired stores each robot's wave in its RobotHistory;
 * onAfterTick then takes each robot's latest entry. If that entry ends at or after the robot's
 * fire time, its drop is read as a fire; otherwise it is read as bullet damage dealt or taken.
 * Matches flag entries as hit and reach HitListener listeners as onHit or onFireDetected. The same
 * tick then trims each history's queue to entries that end at or after the oldest recent opponent
 * scan.
 */
package targeting;

import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.function.Predicate;

import robocode.BulletHitEvent;
import robocode.HitRobotEvent;

/**
 * Tracks wave intersections.
 */
public final class WaveManager extends EventBase
    implements ReviveListener, RobotEventAdapter, RoundAdapter, WaveFireListener {
  /**
   * One RobotHistory per robot index, built through RefreshableArray with the registry;
   * RobotHistory.refresh clears each one's queue and fire state.
   */
  private final RefreshableArray histories;
  private final BattleField robot;
  /**
   * Splits waves by robot: wavesNotOfBin(victim) feeds findHit and wavesOfBin(victim) feeds
   * findHitByBullet.
   */
  private final CombinedWaveSource waveManager;
  /**
   * Gives each robot's fire time; an entry that ends at or after it is treated as a real fire.
   */
  private final TimeLookup timeLookup;

  public WaveManager(ComponentRegistry ctx, BattleField robot, CombinedWaveSource waveList, TimeLookup lookup) {
    // Listeners must be HitListener instances for notifyHit and notifyFireDetected.
    super(HitListener.class);
    this.robot = robot;
    this.histories = RefreshableArray.create(ctx, RobotHistory::new);
    this.waveManager = waveList;
    this.timeLookup = lookup;
  }

  /**
   * Appends the entry to the bounded recent queue and also marks it as this tick's latest, which
   * onAfterTick consumes and clears.
   */
  public final @Override void onWaveFired(int id, BulletWave wave) {
    RobotHistory history = (RobotHistory) histories.slotAt(id);
    WaveEntry entry = new WaveEntry(wave);
    history.recentWaves.add(entry);
    history.lastWave = entry;
  }

  /**
   * A fire that is not reported is marked resolved at once, so the last-resort search in
   * findHitByBullet ignores it.
   */
  public final @Override void onTimedEvent(int id, TimeFlag timeFlag) {
    RobotHistory history = (RobotHistory) histories.slotAt(id);
    history.lastFireTime = timeFlag.time;

    if (!timeFlag.reported) {
      history.fired = true;
    }
  }

  /**
   * Resets to the no-fire sentinel so a revived robot carries no stale pending fire.
   */
  public final @Override void onRevive(int id) {
    RobotHistory history = (RobotHistory) histories.slotAt(id);
    history.lastFireTime = -1L;
    history.fired = false;
  }

  /**
   * When the hit leaves the robot without energy, marks its pending fire as resolved and reads
   * its name.
   *
   * @param id Robot id
   * @param event Hit event
   */
  public final @Override void onBulletHit(int id, BulletHitEvent event) {
    if (event.getEnergy() == 0.0) {
      RobotHistory history = (RobotHistory) histories.slotAt(id);

      // Acts only when a fire time is recorded; -1 is the reset sentinel.
      if (history.lastFireTime != -1L) {
        history.fired = true;
        Long time = robot.getTime();
        robot.nameOf(id);
      }
    }
  }

  /**
   * When a collision caused by us leaves the robot without energy, marks its pending fire as
   * resolved and reads its name.
   *
   * @param id Robot id
   * @param event Hit event
   */
  public final @Override void onHitRobot(int id, HitRobotEvent event) {
    if (event.getEnergy() == 0.0) {
      if (event.isMyFault()) {
        RobotHistory history = (RobotHistory) histories.slotAt(id);

        if (history.lastFireTime != -1L) {
          history.fired = true;
          Long time = robot.getTime();
          robot.nameOf(id);
        }
      }
    }
  }

  /**
   * Works in two phases: it resolves each robot's latest entry, then trims old entries from every
   * queue.
   */
  public final @Override void onAfterTick() {
    for (RobotHistory history : (Collection<RobotHistory>) histories.getSlots()) {
      WaveEntry entry = history.lastWave;
      // Cleared before any matching, so each entry is resolved in one tick only, even when no
      // branch below explains it.
      history.lastWave = null;

      if (entry != null) {
        if (!entry.hit) {
          long fireTime = this.getFireTime(history.robotIndex);
          // The entry ends at or after the fire time, so its drop is read as a fire and the window
          // start is raised to the fire time; e.g. fire time 20 and entry [18, 22] give start 20.
          if (entry.getEndTime() >= fireTime) {
            long startTime = Math.max(fireTime, entry.getStartTime());
            long endTime = entry.getEndTime();
            AimInfo drops = entry.getSource();
            double energyDrop = entry.getEnergyDrop();

            // Without aim info, the whole drop is tried as a fire power; if that is out of range,
            // the drop is explained through a hit instead.
            if (drops == null) {
              if (!applyCandidate(
                  history, energyDrop, startTime, entry.getEnergy())) {
                tryVirtualHit(history, entry, startTime);
              } else {
                entry.hit = true;
              }
            } else {
              // With aim info, the drop minus each offset (primary, secondary, tertiary, fallback)
              // is tried in that order and the search stops at the first power in range; e.g. drop
              // 3.5 with primary 0.5 gives power 3.0.
              double candidate = drops.primary;

              if (applyCandidate(
                      history, energyDrop - candidate, startTime, entry.getEnergy())) {
                Long timestamp = robot.getTime();
                Double drop = candidate;
                Double power = energyDrop - candidate;
              } else {
                candidate = drops.secondary;

                if (applyCandidate(
                        history, energyDrop - candidate, startTime, entry.getEnergy())) {
                  Long timestamp = robot.getTime();
                  Double drop = candidate;
                  Double power = energyDrop - candidate;
                } else {
                  candidate = drops.tertiary;

                  if (applyCandidate(
                          history, energyDrop - candidate, startTime, entry.getEnergy())) {
                    Long timestamp = robot.getTime();
                    Double drop = candidate;
                    Double power = energyDrop - candidate;
                  } else {
                    candidate = drops.fallback;

                    if (applyCandidate(
                            history, energyDrop - candidate, startTime, entry.getEnergy())) {
                      Long timestamp = robot.getTime();
                      Double drop = candidate;
                      Double power = energyDrop - candidate;
                    } else if (!tryVirtualHit(
                        history, entry, startTime)) {
                      // Reached only when no offset and no hit explains the drop.
                      Log.logger.debug(
                          "{} unknown drop = {}; {}",
                          robot.getTime(),
                          energyDrop,
                          drops);
                    }
                  }
                }
              }
            }
          } else {
            // The entry ended before the fire time, so no fire is possible; the change (named
            // distance here) is matched with exact windows, as damage dealt when it lies in
            // (-16.01, -0.39) or as damage taken when it lies in (0.29, 9.01).
            double distance = entry.getEnergyChange();

            if (-16.01 < distance && distance < -0.39) {
              this.findHit(history, entry, false);
            } else if (0.29 < distance && distance < 9.01) {
              this.findHitByBullet(history, entry, false);
            }
          }
        }
      }
    }

    // Ends as the oldest scan time among opponents seen within the last 30 ticks, or -1 if there
    // are none; e.g. at time 100 with scans at 95 and 80, it becomes 80.
    long lastUpdateTime = -1L;

    for (ValueSnapshot view : (Iterable<ValueSnapshot>) robot.liveOpponents()) {
      RobotSnapshot snapshot = view.currentEvent();
      long age = robot.getTime() - snapshot.getTime();

      if (age <= 30L) {
        if (lastUpdateTime == -1L || snapshot.getTime() < lastUpdateTime) {
          lastUpdateTime = snapshot.getTime();
        }
      }
    }

    // Trimming stops at the first head that ends at or after the cutoff, so later entries are
    // never examined; with a cutoff of -1 nothing is dropped.
    for (RobotHistory history : (Collection<RobotHistory>) histories.getSlots()) {
      long cutOff = lastUpdateTime;
      RingQueue waves = history.recentWaves;

      while (waves.size() > 0) {
        WaveEntry top = (WaveEntry) waves.peek();

        if (top.getEndTime() >= cutOff) {
          break;
        }

        waves.poll();
      }
    }
  }

  /**
   * Explains the drop through a hit wave and reports the derived power as a fire; returns true
   * only when a fire was reported.
   */
  private boolean tryVirtualHit(RobotHistory slot, WaveEntry waveRecord, long startTime) {
    double power = computeFirePower(slot, waveRecord);
    // A NaN power means no match, so nothing is applied.
    if (!Double.isNaN(power)) {
      if (applyCandidate(slot, power, startTime, waveRecord.getEnergy())) {
        return true;
      }
    }

    return false;
  }

  /**
   * Tries two overlapping windows in order: a change in (-19.01, -0.39) is matched through findHit
   * first, then one in (-2.71, 9.01) through findHitByBullet. When a match is found with damp off,
   * the power stays NaN, so the hit is notified but no fire is reported.
   */
  private double computeFirePower(RobotHistory slot, final WaveEntry sliceRecord) {
    double power = Double.NaN;

    double distance = sliceRecord.getEnergyChange();

    if (-19.01 < distance && distance < -0.39) {
      boolean damp = distance < -0.49;
      LiveWave bullet = findHit(slot, sliceRecord, damp);

      if (bullet != null) {
        if (damp) {
          // The power is the loss left after the wave's outer radius is removed; e.g. change -3.5
          // with outer radius 1.0 gives 2.5.
          power = -(distance + bullet.getOuterRadius());
        }

        return power;
      }
    }

    if (-2.71 < distance && distance < 9.01) {
      boolean damp = distance < 8.91;
      LiveWave bullet = findHitByBullet(slot, sliceRecord, damp);

      if (bullet != null) {
        if (damp) {
          // e.g. change 1.0 with span 4.0 gives -(1.0 - 4.0) = 3.0.
          power = -(distance - bullet.getSpan());
        }

        return power;
      }
    }

    return power;
  }

  /**
   * Clamps the value and reports it as a detected fire when it is in range.
   *
   * @param robot Robot
   * @param power Fire power
   * @param t Time
   * @param waveSpeed Wave speed
   * @return True if applied
   */
  private boolean applyCandidate(RobotHistory robot, double power, long t, double waveSpeed) {
    // Zero and NaN powers are rejected. When waveSpeed is 0 the window is (0.009, 3.01), clamped
    // to [0.01, 3]; otherwise it is (0.09, 3.01), clamped to [0.1, 3]. E.g. 3.005 is reported as
    // 3.0, and 0.05 passes only when waveSpeed is 0.
    if (MathUtil.isNonZero(power)) {
      if (!Double.isNaN(power)) {
        double adjusted = Double.NaN;

        if (waveSpeed == 0.0) {
          if (0.009 < power && power < 3.01) {
            adjusted =
                MathUtil.clampBounds(0.01, power, 3.0);
          }
        } else if (0.09 < power && power < 3.01) {
          adjusted = MathUtil.clampBounds(0.1, power, 3.0);
        }

        if (!Double.isNaN(adjusted)) {
          notifyFireDetected(robot.robotIndex, t, adjusted);
          return true;
        }
      }
    }

    return false;
  }

  /**
   * Looks for another robot's wave that explains this robot's energy change. It first scans each
   * candidate shooter's entries that overlap [t1, t2] for one whose change matches the wave's
   * span, and a real fire there also reports the shooter's power. Failing that, it takes the first
   * candidate whose shooter isLeading. Either match flags the slice and notifies onHit with the
   * victim's index.
   */
  private LiveWave findHit(RobotHistory victim, WaveEntry slice, boolean merge) {
    LiveWave match = null;
    double distance = slice.getEnergyDrop();

    double backwardAngle = Double.NaN;
    double forwardAngle = Double.NaN;

    if (merge) {
      // Merge widens the window to [max(0.4, drop - 3), drop]; e.g. drop 4.2 gives [1.2, 4.2] and
      // drop 2.0 gives [0.4, 2.0].
      forwardAngle = Math.max(0.4, distance - 3.0);
      backwardAngle = distance;
    } else {
      backwardAngle = distance;
      forwardAngle = distance;
    }

    long t1 = slice.getStartTime();
    long t2 = slice.getEndTime();
    Iterable<LiveWave> candidates = this.filterCandidates(
        waveManager.wavesNotOfBin(victim.robotIndex), victim.robotIndex, t1, t2, forwardAngle, backwardAngle);
    // Collected into a list so it can be walked twice: once against the shooter histories, then
    // again for the leading-robot fallback.
    List<LiveWave> waves = Iterators.toList(candidates);

    for (LiveWave wave : waves) {
      int j = wave.getCount();

      RobotHistory history = (RobotHistory) histories.slotAt(j);

      long fireTime = this.getFireTime(j);

      for (WaveEntry record : (Iterable<WaveEntry>) history.recentWaves) {
        long t3 = record.getEndTime();
        // A hit wave counts as a real fire only when the shooter's entry ends at or after that
        // robot's fire time.
        boolean realFire = t3 >= fireTime;

        // Entries ending before t1 are skipped, and the walk stops at the first entry that starts
        // after t2.
        if (t1 > t3) {
          continue;
        }

        long t4 = record.getStartTime();

        if (t4 > t2) {
          break;
        }

        double energyGain = record.getEnergyChange();
        double realDistance = energyGain;
        // forwardAngle is reused here as the upper bound of the span test; for a real fire 3.0 is
        // added, so a change of 1.5 gives [1.5, 4.5].
        forwardAngle = energyGain;

        if (realFire) {
          forwardAngle += 3.0;
        }

        if (MathUtil.isBetweenTolerant(realDistance, wave.getSpan(), forwardAngle)) {

          record.hit = true;
          slice.hit = true;

          if (realFire) {
            // The shooter's power is the span minus its change; e.g. span 3.0 and change 1.0 give
            // 2.0.
            distance = -(energyGain - wave.getSpan());
            long startTime = Math.max(fireTime, record.getStartTime());
            record.getEndTime();
            applyCandidate(history, distance, startTime, record.getEnergy());
          }

          // The notification names the victim and starts at the later of the two entries' start
          // times.
          j = victim.robotIndex;
          t1 = Math.max(t1, record.getStartTime());
          t2 = Math.min(t2, record.getEndTime());

          notifyHit(wave, j, t1);
          return wave;
        }
      }
    }

    // Fallback when no shooter history matches: the loop returns on the first candidate whose
    // shooter isLeading.
    Iterator<LiveWave> leadingShooterWaves =
        Iterators.filter(waves, (Predicate<LiveWave>) candidate -> {
              ValueSnapshot opponent = this.robot.robotAt(candidate.getCount());
              if (opponent.isLeading()) {
                return true;
              }
              return false;
            })
            .iterator();

    while (leadingShooterWaves.hasNext()) {
      LiveWave wave = leadingShooterWaves.next();

      slice.hit = true;
      match = wave;

      notifyHit(wave, victim.robotIndex, t1);

      return match;
    }

    return null;
  }

  /**
   * Derives a damage range from the energy change (change / 3, widened when merge is set, passed
   * through Tuning.bulletDamage). It then searches each robot's entries that overlap the slice and
   * whose drop window overlaps that range, looking for a candidate wave whose outer radius fits
   * the drop. A real fire also reports the shooter's power. As a last resort it matches an
   * unresolved pending fire inside the slice.
   */
  private LiveWave findHitByBullet(RobotHistory victim, WaveEntry slice, boolean merge) {
    double forwardGuess = Double.NaN;
    double backwardGuess = Double.NaN;

    if (merge) {
      forwardGuess = slice.getEnergyChange() / 3.0;
      // e.g. change 6.0 gives forward 2.0 and backward min(3.0, 3.0) = 3.0, before both go through
      // bulletDamage.
      backwardGuess = Math.min(3.0, (slice.getEnergyChange() + 3.0) / 3.0);
      forwardGuess = Tuning.bulletDamage(forwardGuess);
      backwardGuess = Tuning.bulletDamage(backwardGuess);
    } else {
      forwardGuess = Tuning.bulletDamage(slice.getEnergyChange() / 3.0);
      backwardGuess = forwardGuess;
    }

    List<LiveWave> waves = Iterators.toList(waveManager.wavesOfBin(victim.robotIndex));

    for (RobotHistory assailant : (Collection<RobotHistory>) histories.getSlots()) {
      int j = assailant.robotIndex;
      long fireTime = this.getFireTime(j);

      for (WaveEntry record : (Iterable<WaveEntry>) assailant.recentWaves) {
        long t3 = record.getStartTime();

        // As in findHit, the walk stops at entries starting after the slice and skips entries that
        // end before it.
        if (t3 > slice.getEndTime()) {
          break;
        }

        t3 = record.getEndTime();

        if (slice.getStartTime() > t3) {
          continue;
        }

        boolean realFire = record.getEndTime() >= fireTime;

        {
          double energyDrop = record.getEnergyDrop();

          double windowStart = Double.NaN;
          double windowEnd = Double.NaN;

          if (realFire) {
            windowStart = Math.max(0.4, energyDrop - 3.0);
            windowEnd = energyDrop;
          } else {
            windowStart = energyDrop;
            windowEnd = energyDrop;
          }

          // Interval overlap test with 0.01 of slack; e.g. guesses [1.0, 2.0] and window [2.005,
          // 2.5] still overlap, since 2.005 < 2.01.
          if (!(forwardGuess - 0.01 < windowEnd && windowStart < backwardGuess + 0.01)) {
            continue;
          }
        }

        // Candidates are checked only over the overlap of the two entries' windows.
        long t1 = Math.max(record.getStartTime(), slice.getStartTime());
        long t2 = Math.min(record.getEndTime(), slice.getEndTime());

        Iterable<LiveWave> candidates =
            this.filterCandidates(
                waves, assailant.robotIndex, t1, t2, forwardGuess, backwardGuess);

        for (LiveWave wave : candidates) {
          double realDistance = record.getEnergyDrop();

          double d = Double.NaN;
          double startGuess = Double.NaN;

          if (realFire) {
            startGuess = Math.max(0.4, realDistance - 3.0);
            d = realDistance;
          } else {
            d = realDistance;
            startGuess = realDistance;
          }

          if (MathUtil.isBetweenTolerant(startGuess, wave.getOuterRadius(), d)) {
            slice.hit = true;
            record.hit = true;

            if (realFire) {
              // The shooter's power is its drop minus the wave's outer radius; e.g. 3.5 - 1.0 =
              // 2.5.
              realDistance -= wave.getOuterRadius();
              t1 = Math.max(fireTime, record.getStartTime());
              t2 = record.getEndTime();
              applyCandidate(assailant, realDistance, t1, record.getEnergy());
            }

            t1 = Math.max(record.getStartTime(), slice.getStartTime());
            t2 = Math.min(record.getEndTime(), slice.getEndTime());

            notifyHit(wave, assailant.robotIndex, t1);

            return wave;
          }
        }
      }
    }

    // Last resort: a pending fire inside the slice names both robots and is marked resolved so
    // it cannot match again.
    for (RobotHistory assailant : (Collection<RobotHistory>) histories.getSlots()) {
      // The window is the single pending fire tick, which must lie inside the slice.
      long t1 = assailant.lastFireTime;
      long t2 = t1;

      if (t1 != -1L) {
        if (!assailant.fired) {
          if (slice.getStartTime() <= t1) {
            if (t2 <= slice.getEndTime()) {
              Iterator<LiveWave> candidates =
                  this.filterCandidates(
                      waves, assailant.robotIndex, t1, t2, forwardGuess, backwardGuess)
                      .iterator();

              while (candidates.hasNext()) {
                LiveWave wave = candidates.next();

                Long timestamp = robot.getTime();
                robot.nameOf(assailant.robotIndex);
                robot.nameOf(victim.robotIndex);
                slice.hit = true;
                assailant.fired = true;
                notifyHit(wave, assailant.robotIndex, t1);
                return wave;
              }
            }
          }
        }
      }
    }

    return null;
  }

  /**
   * Each listener's exception is logged so that one failing listener does not stop the rest;
   * notifyFireDetected below has no such catch, so its exceptions reach applyCandidate's caller.
   */
  private void notifyHit(LiveWave waveView, int userIndex, long time) {
    for (HitListener listener : (Iterable<HitListener>) getListeners()) {
      try {
        listener.onHit(waveView, userIndex, time);
      } catch (Throwable e) {
        Log.logger.logException(e);
      }
    }
  }

  private void notifyFireDetected(int userIndex, long time, double power) {
    for (HitListener listener : (Iterable<HitListener>) getListeners()) {
      listener.onFireDetected(userIndex, time, power);
    }
  }

  /**
   * Keeps candidates whose outer radius lies within [minG, maxG] and that pass the position test
   * at some tick in [t1, t2]. Spans longer than 16 ticks yield nothing; e.g. t1 = 10 and t2 = 25
   * is a span of 16 and is scanned, but t2 = 26 is not.
   */
  private Iterable filterCandidates(
      Iterable waves, int robotIndex, long t1, long t2, double minG, double maxG) {
    long timeSpan = t2 - t1 + 1L;

    if (timeSpan > 16L) {
      return Iterators.emptyIterable();
    }

    return Iterators.filter(
        waves,
        (Predicate<LiveWave>) candidate -> {
          if (MathUtil.isBetweenTolerant(minG, candidate.getOuterRadius(), maxG)) {
            long t = t1;
            while (t <= t2) {
              // A candidate passes if, at any tick, its radius is within 50 of the distance to the
              // robot's recorded position.
              if (Math.abs(candidate.distanceTravelled(t) - candidate.distanceTo(
                      this.robot.historyAt(robotIndex, t).getPosition()))
                  < 50.0) {
                return true;
              }

              ++t;
            }
          }
          return false;
        });
  }

  /**
   * Compared against entry end times to tell real fires apart from other energy changes.
   */
  private long getFireTime(int userIndex) {
    return timeLookup.getTime(userIndex);
  }
}
