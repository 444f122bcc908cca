/*
 * Tracks enemy waves and the hits they land on us, collecting statistics and drawing each wave.
 * Most handlers check enabled, which update sets and cleanup clears; those two also start and stop
 * the wrapped gun component once each through the active flag. onWaveAdded and onWaveRemoved keep
 * one WaveTargetState per live wave. recordHit marks the state inactive, keeps the ten greatest
 * ShotRecords in bestHits and adds up weights, while onRoundStart clears the per-round state.
 */
package targeting;

import java.awt.Color;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.PriorityQueue;

import robocode.Bullet;
import robocode.BulletHitBulletEvent;
import robocode.DeathEvent;
import robocode.HitByBulletEvent;
import robocode.HitRobotEvent;
import robocode.ScannedRobotEvent;

public final class WaveTracker implements RobotEventAdapter, RoundAdapter, FireListener, WaveObserver, ExtendedComponent, NoOpRobotHandler {
	/**
	 * Can only grow, by a factor of 100 per qualifying hit in recordHit.
	 */
	private double epsilon = 1e-14;
	/**
	 * Keyed by the live wave object and filled only while enabled.
	 */
	private final Map waves = new HashMap<>();
	private final BattleField world;
	private final SnapshotView self;
	private final Component gun;
	/**
	 * True after gun.update has run without a matching gun.cleanup, so that neither call repeats.
	 */
	private boolean active = false;
	private final Feature aimer;
	private long lastTime;
	private WaveTargetState currentWave = null;
	private Object currentTarget = null;
	private int lastTargetIndex = -1;
	/**
	 * Priority queue in ShotRecord order holding at most 10 records; the head is the least record
	 * and is the one replaced.
	 */
	private final PriorityQueue bestHits = new PriorityQueue<>(10);
	private boolean enabled;
	private long waveCount = 0;
	private int deaths = 0;
	private double totalWeight = 0D;
	private double nonStraightWeight = 0D;
	private double nearWeight = 0D;
	/**
	 * Round numbers in which onAfterTick saw a losing position.
	 */
	private final MutableIntSet losingRounds = new BitVector(35);


	public WaveTracker(BattleField world, Feature aimer, Component gun) {
		this.gun = gun;
		this.world = world;
		this.self = world.getView();
		this.aimer = aimer;
	}

	@Override
	public final void onBattleStart() {
	}

	@Override
	public final void update() {
		long time = world.getTime();
		// enabled is set on every call, but gun.update runs only on the first call since the last
		// cleanup.
		enabled = true;
		if (!active) {
			gun.update();
			active = true;
		}
	}

	@Override
	public final void cleanup() {
		long time = world.getTime();
		enabled = false;
		if (active) {
			gun.cleanup();
			active = false;
		}
	}

	@Override
	public final void onRoundStart() {
		// Resets the per-round wave bookkeeping; a lastTime of -1 matches no tick of the battle
		// field's time, so onFire's time check fails.
		waves.clear();
		lastTime = -1L;
		currentWave = null;
		currentTarget = null;
		waveCount = 0L;
		// Restarts the gun if the tracker is enabled but the gun was stopped.
		if (enabled && !active) {
			gun.update();
			active = true;
		}
	}

	@Override
	public final void onWaveAdded(LiveWave wave) {
		// Counted even while disabled, so onAfterTick's check sees every wave of the round.
		waveCount++;
		if (!enabled) return;
		waves.put(wave, new WaveTargetState(wave));
	}

	@Override
	public final void onWaveRemoved(LiveWave wave) {
		if (!enabled) return;
		waves.remove(wave);
	}

	@Override
	public final void onHitByBullet(int robotId, LiveWave wave, HitByBulletEvent event) {
		if (!enabled) return;
		// Direct hits pass false so that recordHit updates the statistics; bullet-on-bullet hits
		// only mark the wave inactive.
		recordHit(wave, event.getBullet(), false);
	}

	@Override
	public final void onBulletHitBullet(int robotId, LiveWave wave, BulletHitBulletEvent event) {
		if (!enabled) return;
		recordHit(wave, event.getHitBullet(), true);
	}

	@Override
	public final void onDeath(DeathEvent event) {
		deaths++;
	}

	private void recordHit(WaveGeometry wave, Bullet bullet, boolean bulletHitBullet) {
		if (!enabled) return;
		// Precondition: the wave has a state here, meaning it was added through onWaveAdded while
		// enabled.
		WaveTargetState state = (WaveTargetState) waves.get(wave);
		// Any hit, direct or bullet-on-bullet, switches the wave to its inactive colours in paint.
		state.active = false;
		if (!bulletHitBullet) {
			// Distance from the wave origin to our current position, used for the near-hit split
			// and for ordering records.
			double hitDistance = MathUtil.distance(wave.origin(), self.getPosition());
			HitMark tag = state.tag;
			if (state.target == null && tag != null) {
				tag = null;
			}
			if (tag != null) {
				throw null;
			}
			double offset = Math.abs(MathUtil.wrapAngle(Double.NaN - bullet.getHeadingRadians()));
			FiredBullet bulletRecord = BulletRecordImpl.fromBullet(world, bullet);
			ShotRecord record = new ShotRecord(world.getRoundNum(), world.getTime(), hitDistance, bulletRecord, offset, tag);
			// Keeps the 10 greatest records: when the queue is full, the head is swapped out only
			// if it does not exceed the new record.
			if (bestHits.size() == 10) {
				if (((ShotRecord) bestHits.peek()).compareRecords(record) <= 0) {
					bestHits.poll();
					bestHits.add(record);
				}
			} else {
				bestHits.add(record);
			}

			double weight = wave.weight();
			// Hits from closer than 100 units count toward nearWeight as well as totalWeight.
			if (hitDistance < 100D) {
				nearWeight += weight;
			}

			totalWeight += weight;
			if (offset < 0.000000001) {
				if (hitDistance > 100D) {
					if (offset > epsilon) {
						Double.toString(epsilon);
						Double.toString(epsilon * 100D);
						epsilon *= 100D;
					}
				}
			} else {
				nonStraightWeight += weight;
			}

			// For example, a hit weight of 5, two collisions (penalty 1.2) and one death give 5 +
			// 2.4 + 60 = 67.4.
			double loss = totalWeight+hitRobotPenalty* 2D + (deaths * 60);
			double maximum = 35 - deaths;
			// Adds 60 for each of the 35 - deaths remaining; with one death this is 67.4 + 34 * 60
			// = 2107.4, so the check below triggers when loss tops about 252.9.
			double potentialMax = loss + (maximum * 60);
			if (loss > 0.12 * potentialMax) {
				Double.valueOf(loss);
			}
		}
	}

	@Override
	public final void onFire(BulletSnapshot source, Vec2 target, Bullet bullet) {
		if (!enabled) return;

		// Tags a wave only when one is current and the shot was fired on lastTime's tick.
		if (currentWave == null) {
			return;
		}

		if (world.getTime() != lastTime) {
			return;
		}

		if (currentTarget == null) {
			Log.logger.info("== null");
			// A missing target is recorded as NullFeature's class, which is also what
			// NullFeature.key() returns.
			currentTarget = NullFeature.class;
		}

		currentWave.target = currentTarget;
	}

	@Override
	public final void onGunControl(GunControl gunControl) {
		if (!enabled) return;
		// Taking gun control stops the wrapped gun and disables the tracker until the next update
		// call.
		cleanup();
	}

	@Override
	public final void onAfterTick() {
		// Skips the check until there is a current view and the battle field reports settled.
		ValueSnapshot otherState = world.currentView();
		if (otherState == null) {
			return;
		}
		double otherEnergy = otherState.energy();
		double ownEnergy = self.energy();
		if (!world.isSettled()) {
			return;
		}
		// The other robot must have at least our energy minus 0.1 and more than 10, while ours is
		// under 50; for example, 41 against our 40 qualifies.
		boolean losing = otherEnergy >= (ownEnergy - 0.1) && otherEnergy > 10D && ownEnergy < 50D;
		// Only rounds with fewer than 10 waves so far are recorded.
		if (losing && waveCount < 10D) {
			Integer.valueOf(world.getRoundNum());
			Double.valueOf(otherEnergy);
			Double.valueOf(ownEnergy);
			int round = world.getRoundNum();
			losingRounds.add(round);
			losingRounds.size();
		}
	}

	@Override
	public final void paint(ShapeRenderer graphics) {
		if (!enabled) return;

		gun.paint(graphics);

		// Tagged active waves are black when the tag equals the aimer's key and magenta otherwise,
		// and turn gray or dark magenta once hit; untagged waves are red, and dark red once hit.
		Iterator it = waves.values().iterator();
		while (it.hasNext()) {
			WaveTargetState state = (WaveTargetState) it.next();
			WaveGeometry wave = state.wave;
			if (state.target != null) {
				if (state.active) {
					if (Objects.equals(state.target, aimer.key())) {
						graphics.setColor(Color.BLACK);
					} else {
						graphics.setColor(Color.MAGENTA);
					}
				} else {
					if (Objects.equals(state.target, aimer.key())) {
						graphics.setColor(Color.GRAY);
					} else {
						graphics.setColor(Color.MAGENTA.darker());
					}
				}
			} else {
				if (state.active) {
					graphics.setColor(Color.RED);
				} else {
					graphics.setColor(new Color(128, 0, 0));
				}
			}
			// Each wave is drawn as a circle around its origin whose radius is the distance
			// travelled by the current tick.
			graphics.drawCircle(wave.origin(), wave.distanceTravelled(world.getTime()));
		}
	}

	@Override
	public final void onBattleEnd() {
		if (!enabled) return;

		if (bestHits.isEmpty()) {
			Log.logger.debug("Shield perfect");
		} else {
			List hits = new ArrayList<>();
			// Draining yields records from least to greatest; the reverse below puts the greatest
			// record first.
			while (!bestHits.isEmpty()) {
				hits.add((ShotRecord) bestHits.poll());
			}
			Collections.reverse(hits);

			Log.logger.debug("Shield imperfect");
			Iterator it = hits.iterator();
			while (it.hasNext()) {
				it.next();
			}
		}

		Long.valueOf(0L);
		Integer.valueOf(lastTargetIndex);
	}

	private boolean scanning = false;

	@Override
	public final void onScanned(int robotId, ScannedRobotEvent scanned) {
		// A scan that arrives while another is being handled is ignored; finally always clears the
		// flag.
		if (scanning) {
			return;
		}

		scanning = true;
		try {
			// Keeps the text before the first space and drops one trailing '*', so 'a.B* (2)'
			// becomes 'a.B'.
			String name = scanned.getName().split(" ", 2)[0];
			if (name.endsWith("*")) {
				name = name.substring(0, name.length() - 1);
			}
			boolean known = false;
			// Checks the name against four fixed lists in turn, stopping at the first match.
			Iterator it = Arrays.asList(new String[] {
				"klein.GottesKrieger",
				"ntc.Evader",
				"ar.TheoryOfEverything",
				"gwah.GBotMarkIV",
				"suh.nano.TargetC",
				"quietus.NarrowRadar",
				"rdm.Dueler",
				"amc.ROBv301",
				"sul.BlueBot",
				"kawigi.nano.ThnikkaBot",
				"nz.jdc.nano.NeophyteSRAL",
				"ruc.nano.Zealot",
				"fullsail.SweetTea",
				"homerbots.h1",
				"sample.Fire",
				"supersample.SuperTracker",
				"rus.vv.Dzhigit",
				"matt.UnderDark4",
				"ncj.MoxieBot",
				"kawigi.sbf.Barracuda",
				"suzushin7.nano.TargetC",
				"mld.LittleBlackBook",
				"com.timothyveletta.FuzzyBot",
				"amc.ROBv400",
				"Gecko.ultimateGeckoBot",
				"dsekercioglu.mini.Partial",
				"ahf.Acero",
				"kawigi.sbf.FloodMicro",
				"ha2.T2b",
				"cx.nano.Smog",
				"suh.nano.StopAndGoL",
				"rampancy.micro.Epiphron",
				"rz.HawkOnFire",
				"fowl3628800.LightningBolt",
				"pl.mskiba.Hilton",
				"extra.Sauce",
				"winamp32.micro.MicroMacro",
				"jaw.KarenCain"
			}).iterator();
			while (it.hasNext()) {
				if (name.equals((String) it.next())) {
					known = true;
					break;
				}
			}
			if (!known) {
				it = Arrays.asList(new String[] {
					"cx.CigaretBH",
					"pez.rumble.CassiusClay"
				}).iterator();
				while (it.hasNext()) {
					if (name.equals((String) it.next())) {
						known = true;
						break;
					}
				}
			}
			if (!known) {
				it = Arrays.asList(new String[] {
					"alpha.BlackIce",
					"apv.NanoLauLectrik",
					"tobe.calypso.Calypso"
				}).iterator();
				while (it.hasNext()) {
					if (name.equals((String) it.next())) {
						known = true;
						break;
					}
				}
			}
			if (!known) {
				it = Arrays.asList(new String[] {
					"cbot.agile.Nibbler",
					"spinnercat.CopyKat",
					"ary.Help",
					"lrem.micro.FalseProphet",
					"cx.micro.Spark"
				}).iterator();
				while (it.hasNext()) {
					if (name.equals((String) it.next())) {
						known = true;
						break;
					}
				}
			}
			if (known) {
				// One listed name also sets SharedState.lastValue to TurnFeature's class and
				// cachedFlag to false; every other known name returns with no further effect.
				if (name.equals("tobe.calypso.Calypso")) {
					SharedState.lastValue = TurnFeature.class;
					SharedState.cachedFlag = Boolean.FALSE;
					return;
				}
				return;
			}
		} catch (Exception e) {
			// Any exception during the check is logged with its message and not rethrown.
			Log.logger.warn("{}", e.getMessage());
		} finally {
			scanning = false;
		}
	}

	private double hitRobotPenalty = 0D;

	@Override
	public final void onHitRobot(int robotId, HitRobotEvent hitRobot) {
		// Each collision adds 0.6, which recordHit's loss counts twice.
		hitRobotPenalty += 0.6;
	}
}
