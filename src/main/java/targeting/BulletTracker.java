/*
 * Infers enemy fire from energy changes. Hit events and scans store each opponent's newest
 * observed energy and shift its expected energy by known causes. After each tick, every live
 * opponent whose newest reading is later than its baseline is compared against that expectation. A
 * nonzero difference or a recorded aim source becomes a BulletWave sent to listeners through
 * onWaveFired; otherwise listeners get onWaveTick for the quiet interval. The reading then becomes
 * the new baseline.
 */
package targeting;

import java.util.function.IntFunction;

import robocode.BulletHitEvent;
import robocode.HitByBulletEvent;
import robocode.HitRobotEvent;
import robocode.ScannedRobotEvent;

public final class BulletTracker extends EventBase
    implements RobotEventAdapter, RoundAdapter, AimListener {
    private final IntFunction bulletStates;
    private final BattleField robot;

    public BulletTracker(ComponentRegistry context, BattleField robot) {
        super(WaveFireListener.class);
        this.robot = robot;
        bulletStates = RefreshableArray.create(context, BulletState::new);
    }

    private BulletState getState(int index) {
        return (BulletState) bulletStates.apply(index);
    }

    @Override
    public final void onBulletHit(int index, BulletHitEvent event) {
        BulletState state = getState(index);
        double energy = event.getEnergy();
        // Our bullet hit the opponent, so its expected energy drops by the damage for that power
        // and the event's energy becomes the newest reading.
        state.adjustExpectedEnergy(-Tuning.bulletDamage(event.getBullet().getPower()));
        state.setEnergyReading(event.getTime(), energy);
    }

    @Override
    public final void onHitRobot(int index, HitRobotEvent event) {
        BulletState state = getState(index);
        double energy = event.getEnergy();
        // A collision costs the opponent 0.6 energy; subtracting it keeps the loss from being read
        // as a shot.
        state.adjustExpectedEnergy(-0.6);
        state.setEnergyReading(event.getTime(), energy);
    }

    @Override
    public final void onHitByBullet(int index, HitByBulletEvent event) {
        BulletState state = getState(index);
        // The opponent's bullet hit us, so its expected energy rises by Tuning's bonus for that
        // power; no reading is stored here.
        state.adjustExpectedEnergy(Tuning.bulletHitBonus(event.getPower()));
    }

    @Override
    public final void onAimUpdate(int index, AimInfo info) {
        getState(index).source = info;
    }

    @Override
    public final void onScanned(int index, ScannedRobotEvent event) {
        RobotSnapshot state = robot.stateOf(index);
        BulletState bulletState = getState(index);
        long time = state.getTime();
        double energy = state.energy();
        bulletState.setEnergyReading(time, energy);
    }

    @Override
    public final void onAfterTick() {
        for (Countable countable : (Iterable<Countable>) robot.liveOpponents()) {
            int owner = countable.getCount();
            BulletState state = getState(owner);
            // Each tick isSettled holds, the expectation drops by 0.1 before the comparison.
            if (robot.isSettled()) {
                state.lastEnergy -= 0.1;
            }
            // Without a newer reading the opponent is skipped and its state is kept, so the 0.1
            // drops pile up until a reading arrives.
            if (state.time - state.lastTime <= 0) continue;

            long startTime = state.lastTime;
            // The interval runs from the baseline to the tick before the reading; e.g. baseline 10
            // and a reading at 14 give 10 to 13.
            long endTime = (state.time - 1);
            double expectedEnergy = state.lastEnergy;
            // The expectation is clamped at zero, so an opponent that should be empty compares
            // against 0.
            expectedEnergy = (expectedEnergy < 0.0) ? 0.0 : expectedEnergy;

            // an energy drop or a known aim source means the enemy fired
            AimInfo source = state.source;
            // Negative for an unexplained drop; e.g. expected 80 and read 78 give -2.
            double energyChange = state.energy - expectedEnergy;
            // A change that MathUtil.isNonZero rejects, with no aim source, reports only the
            // elapsed interval.
            if (!MathUtil.isNonZero(energyChange) && source == null) {
                int index = state.index;
                for (WaveFireListener listener : (Iterable<WaveFireListener>) getListeners()) {
                    listener.onWaveTick(index, startTime, endTime);
                }
            } else {
                BulletWave wave =
                    new BulletWaveImpl(
                        state.index, energyChange, startTime, endTime, state.energy, source);
                int index = state.index;
                for (WaveFireListener listener : (Iterable<WaveFireListener>) getListeners()) {
                    listener.onWaveFired(index, wave);
                }
            }
            // Advancing the baseline and clearing the source makes each reading and each aim
            // report count once.
            state.lastTime = state.time;
            state.lastEnergy = state.energy;
            state.source = null;
        }
    }
}
