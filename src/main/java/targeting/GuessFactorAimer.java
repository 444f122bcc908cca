/*
 * Scores candidate firing angles by pairing each gun mode with each feature into bins, and learns
 * from enemy bullets that hit us which bins predicted the hit. aim and the warm-up both go through
 * computeBins, which asks collectScores for one angle per feature and mode, looks up each key's
 * BinStats and keeps only bins above a rate threshold, with weights scaled by a Wilson lower
 * bound. Hit events go through logHit into updateBins, which rebuilds the same keys from the
 * wave's stored state, bumps the shared shot count and credits bins whose angle fell within a
 * distance-based tolerance. When the best rate's upper Wilson bound drops below 0.3, the aimer
 * disables itself.
 */
package targeting;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import robocode.Bullet;
import robocode.BulletHitBulletEvent;
import robocode.HitByBulletEvent;
import robocode.StatusEvent;

public final class GuessFactorAimer implements PaintListener, WaveObserver, SeriesAimer, NoOpRobotHandler {
	private final WaveQuery worldState;
	private final GunWaveQuery gunWaves;
	/**
	 * Evaluated in insertion order; each feature is paired with every gun mode to form a BinKey.
	 */
	private final List features;
	private final ArrayList guns;
	/**
	 * Bins are created lazily by binFor and kept for the life of the aimer.
	 */
	private final Map bins = new HashMap<>();
	/**
	 * Per robot-pair counts of processed hits, reported through bucketOf.
	 */
	private final IntMap2D visitCounters;
	private final DangerModel danger;
	/**
	 * Package-visible because every BinStats divides its weight by this count; updateBins
	 * increments it once per logged hit.
	 */
	long shots = 0L;
	/**
	 * Set only in computeBins and never cleared here; when it is true, aim returns empty and
	 * updateBins ignores hits.
	 */
	private boolean disabled = false;

	public GuessFactorAimer(ComponentRegistry context, BattleField world, WaveQuery worldState, GunWaveQuery gunWaves, DangerModel danger) {
		this.worldState = worldState;
		this.gunWaves = gunWaves;
		// VisitCounter::new supplies the entry for each robot and enemy pair.
		this.visitCounters = RefreshableGrid.create(context, VisitCounter::new);
		this.danger = danger;
		this.features = new ArrayList<>();
		features.add(new DistanceFeature(world));
		features.add(new PositionFeature(world));
		features.add(new AccelerationFeature(world));
		features.add(new TurnFeature(world));

		this.guns = new ArrayList<>();
		// Gun order fixes the order of modes in collectScores; if two guns report the same mode,
		// the later gun's angle replaces the earlier one but keeps the earlier position.
		addGun(new HotGun());
		addGun(new MaxEscapeGun());
		addGun(new SimpleLateralGun());
		addGun(new CircularGun(world.getModel()));
		addGun(new AccelerationGun(world.getModel()));
	}

	private void addGun(GunComponent gun) {
		guns.add(gun);
	}

	@Override
	public final void onStatus(StatusEvent status) {
		// Only round 0, tick 0 qualifies, so the warm-up runs once per battle and not once per
		// round.
		boolean firstTickOfBattle = status.getTime() == 0
			&& status.getStatus().getRoundNum() == 0;
		if (firstTickOfBattle) {
			long start = System.nanoTime();
			// Runs the full scoring path 100 times on placeholder inputs and discards the results;
			// only the elapsed time is logged, converted from nanoseconds to milliseconds by
			// dividing by 1e6.
			for (int i = 0; i < 100; ++i) {
				computeBins(BulletSnapshot.NONE, 0, RobotInfo.INITIAL, GunWave.NONE, DefaultWave.DEFAULT);
			}
			long duration = System.nanoTime() - start;
			Log.logger.trace("Aimer warm up takes {}ms", duration / 1E06);
		}
	}

	@Override
	public final PointSeries aim(TrackState history, int target, RobotInfo firstPosition, GunWave wave, ShotShape feed) {
		// Once disabled, no angles are offered for the rest of the aimer's life.
		if (disabled) {
			return InterleavedPoints.EMPTY;
		}
		return computeBins(history, target, firstPosition, wave, feed);
	}

	/**
	 * Returns angle and weight pairs for bins whose rate beats a threshold picked from the best
	 * rate; weights are rescaled so the kept rates sum to at most the Wilson lower bound of that
	 * best rate.
	 */
	private InterleavedPoints computeBins(TrackState history, int targetId, RobotInfo firstPosition, GunWave wave, ShotShape feed) {
		Map offsetsByKey = collectScores(history, targetId, firstPosition, wave, feed);

		PointBuilder builder = new PointBuilder(offsetsByKey.size());
		double maxRate = 0D;
		List bestKeys = new ArrayList<>();
		Iterator entries;
		entries = offsetsByKey.entrySet().iterator();
		while (entries.hasNext()) {
			Map.Entry entry;
			BinKey binKey = (BinKey) (entry = (Map.Entry) entries.next()).getKey();
			BinStats bin = binFor(binKey);
			double rate = bin.successRate();
			if (rate > maxRate) {
				maxRate = rate;
				bestKeys.clear();
				bestKeys.add(binKey);
			} else if (rate > 0D) {
				if (rate == maxRate) {
					bestKeys.add(binKey);
				}
			}
			// Every bin, kept or not, becomes an angle and rate point; filterBins does the
			// filtering later.
			builder.add(((Double) entry.getValue()).doubleValue(), rate);
		}
		if (maxRate > 0D) {
			// The best rate times the shot count recovers that bin's weight; for example, rate
			// 0.25 after 40 shots gives 10 effective hits out of 40.
			WilsonInterval interval = WilsonBounds.wilsonInterval(maxRate * shots, shots, WilsonBounds.zScore);
			// An upper bound below 0.3 means even the optimistic estimate is poor, so the aimer
			// turns itself off, though this call still returns its result.
			if (interval.upper < 0.3D) {
				disabled = true;
			}

			double lowerBound = interval.lower;
			danger.setHitRateInterval(interval);

			// The threshold steps with the best rate: a best of 0.95 keeps only rates above 0.9, a
			// best of 0.6 keeps rates above 0.5, and otherwise anything above 0.001 is kept.
			double maxThreshold = maxRate > 0.9 ? 0.9 : maxRate > 0.5 ? 0.5 : 0.001;
			double effectiveSum = 0D;
			// Sums only the rates the filter will keep, so the scaling normalises over the
			// surviving bins.
			DoubleIterator rates = builder.ys().doubleIterator();
			while (rates.hasNext()) {
				double rateVal = rates.nextDouble();
				if (rateVal > maxThreshold) {
					effectiveSum += rateVal;
				}
			}
			PointSeries points = builder.build();
			// For example, a lower bound of 0.2 with kept rates 0.6 and 0.7 (sum 1.3) gives a
			// scale of about 0.154, so the weights become 0.092 and 0.108.
			double scale = lowerBound / effectiveSum;
			return filterBins(points, maxThreshold, scale);
		} else {
			// No bin has a positive rate, so no angle is offered.
			return InterleavedPoints.EMPTY;
		}
	}

	/**
	 * Walks the points in order and keeps those above the threshold; a point with a NaN angle is
	 * dropped even when its rate qualifies.
	 */
	private static InterleavedPoints filterBins(PointSeries points, double maxRateThreshold, double scale) {
		Buffer buffer = new Buffer(points.size());
		PointCursor cursor = points.cursor();
		while (cursor.hasNext()) {
			double angle = cursor.x();
			double rate = cursor.y();
			if (rate > maxRateThreshold) {
				// Each kept point is appended as an angle and scaled weight pair.
				if (!Double.isNaN(angle)) {
					buffer.reserve();
					buffer.add(angle);
					rate *= scale;
					buffer.add(rate);
				}
			}
			cursor.advance();
		}

		return new InterleavedPoints(buffer);
	}

	@Override
	public final int bucketOf(int robot, int enemy) {
		VisitCounter counter = (VisitCounter) visitCounters.apply(robot, enemy);
		return counter.visits;
	}

	/**
	 * Works in two passes: first each gun is prepared and asked for an angle per supported mode,
	 * then each feature's value is added to every mode angle, giving one entry per feature and
	 * mode pair.
	 */
	private Map collectScores(TrackState history, int targetId, RobotInfo firstPosition, GunWave wave, ShotShape feed) {
		Map offsets = new LinkedHashMap<>();
		Iterator gunIt = guns.iterator();
		while (gunIt.hasNext()) {
			GunComponent gun = (GunComponent) gunIt.next();
			// prepare is called once per gun, before any of that gun's per-mode angles.
			gun.prepare(firstPosition, wave, feed);

			Iterator modeIt = gun.supportedTypes().iterator();
			while (modeIt.hasNext()) {
				TargetingMode mode = (TargetingMode) modeIt.next();
				double offset = gun.computeAngle(mode, firstPosition, wave, feed);
				offsets.put(mode, Double.valueOf(offset));
			}
		}
		Map keys = new LinkedHashMap<>();
		Iterator featureIt = features.iterator();
		while (featureIt.hasNext()) {
			Feature feature = (Feature) featureIt.next();
			double value = feature.evaluate(history, targetId);
			Iterator offsetIt = offsets.entrySet().iterator();
			while (offsetIt.hasNext()) {
				Map.Entry entry = (Map.Entry) offsetIt.next();
				// The feature value acts as an additive angle shift; for example, a feature of 0.3
				// rad plus a mode angle of 1.1 rad gives 1.4 rad for that key.
				double total = value + ((Double) entry.getValue()).doubleValue();
				TargetingMode mode = (TargetingMode) entry.getKey();
				BinKey key = new BinKey(feature, mode);
				keys.put(key, Double.valueOf(total));
			}
		}
		return keys;
	}

	@Override
	public final void onHitByBullet(int robotId, LiveWave wave, HitByBulletEvent event) {
		logHit(wave, event.getBullet());
	}

	@Override
	public final void onBulletHitBullet(int robotId, LiveWave wave, BulletHitBulletEvent event) {
		// Uses the bullet that our bullet struck, so its heading is the other robot's firing
		// angle.
		logHit(wave, event.getHitBullet());
	}

	/**
	 * Takes the wave's stored track state and origin, plus the bullet's actual heading, which is
	 * the angle every bin is scored against.
	 */
	private void logHit(WaveGeometry wave, Bullet bullet) {
		TrackState trial;
		trial = wave.getState();
		Vec2 waveOrigin = wave.origin();
		double angle = bullet.getHeadingRadians();
		updateBins(trial, waveOrigin, angle);
	}

	private void updateBins(TrackState trial, Vec2 origin, double hitAngle) {
		if (disabled) {
			return;
		}
		// Target index 0 is used for both lookups, and the track's count supplies the other robot
		// index.
		int targetId = 0;
		int actualId = trial.getCount();
		// Gun inputs are read one tick before the wave's time, matching the time - 1 reads that
		// the features make.
		long timestamp = trial.getTime() - 1L;
		RobotInfo firstPosition = worldState.findEntryAt(targetId, timestamp);
		GunWave wave = gunWaves.findWaveAt(actualId, targetId, timestamp);
		// Rebuilds the shot shape from the bullet power: first the bullet speed, then the max
		// escape angle from that speed, placed at the wave's origin and time.
		double radius = TrackSource.bulletSpeedOf(trial.getBulletPower());
		ShotShape feed = new ShotShape(origin.x(), origin.y(), TrackSource.maxEscapeAngleOf(radius), radius, 1D, 1D, trial.getTime(), trial.getBulletPower());
		Map offsetsByKey = collectScores(trial, targetId, firstPosition, wave, feed);
		double distance = gunWaves.getWaveEntry(trial.getCount(), targetId).velocity;
		// Angular half-width for a hit, e.g. distance 14 gives about atan(1.29), near 0.91 rad.
		double tolerance = MathUtil.fastAtan(18 / distance);
		Map updates = new HashMap<>();
		// Counted before scoring, so each logged hit is one trial for every bin, whether or not
		// that bin scores.
		++shots;
		offsetsByKey.size();
		Iterator entries = offsetsByKey.entrySet().iterator();
		while (entries.hasNext()) {
			Map.Entry entry;
			BinKey key;
			BinStats bin = binFor(key = (BinKey) (entry = (Map.Entry) entries.next()).getKey());
			double predictedAngle = ((Double) entry.getValue()).doubleValue();
			double diff = predictedAngle - hitAngle;
			diff = MathUtil.wrapAngle(diff);
			diff = Math.abs(diff);
			double amount = 0D;
			// Outside the tolerance a bin gets an update of 0, so its weight stays put and only
			// its decayed average shrinks.
			if (diff < tolerance) {
				// hits counts raw matches, while the rate uses weight instead.
				bin.hits += 1D;
				// weight falls off with the squared miss, scaled to the tolerance
				double err = diff * 3 / tolerance;
				// For example, a miss of half the tolerance gives err 1.5, so amount = 1 / (1 +
				// 2.25 * 0.6565), about 0.40; an exact hit gives 1.
				amount = 1D / (1D + err * 0.656532328 * err);
			}
			updates.put(bin, Double.valueOf(amount));
		}
		entries = updates.entrySet().iterator();
		while (entries.hasNext()) {
			Map.Entry updateEntry;
			BinStats bin = (BinStats) (updateEntry = (Map.Entry) entries.next()).getKey();
			double amount = ((Double) updateEntry.getValue()).doubleValue();
			bin.weight += amount;
			// Exponential average that gives the new amount a weight of about 0.1; for example,
			// decayed 0.5 with amount 1 becomes 0.55.
			bin.decayed = bin.decayed * 0.9 + amount * 0.09999999999999998;
		}

		// Counts this hit for the robot pair; bucketOf later reports this value.
		VisitCounter counter = (VisitCounter) visitCounters.apply(actualId, targetId);
		++counter.visits;
	}

	private BinStats binFor(BinKey key) {
		// Creates a bin on first use, with this aimer as owner so the bin's rate can read shots.
		return (BinStats) bins.computeIfAbsent(key, k -> new BinStats(this));
	}

	@Override
	public final void onPaint(ShapeRenderer graphics) {
	}
}
