/*
 * Chooses which registered aimer to follow, and itself acts as a Feature that delegates to the
 * current aimer, adding that aimer's averaged error when its offset is applied. When this robot is
 * hit by a bullet, or one of its bullets is hit by another bullet, the wave's frame and that
 * bullet's heading go to an AimMatcher that scores the aimers. A forced choice, found when an
 * aimer's key is identical to SharedState.lastValue, overrides the matcher's pick and is also
 * applied on every tick. AimMatcher reads and updates the per-aimer error trackers kept here.
 */
package targeting;

import java.util.ArrayList;
import java.util.List;

import robocode.Bullet;
import robocode.BulletHitBulletEvent;
import robocode.HitByBulletEvent;

public final class GunSelector
        implements RoundAdapter, WaveObserver, Feature
{
    private final List aimers = new ArrayList();
    /**
     * The lambda builds one ErrorTracker for an aimer; both this class and AimMatcher work on the
     * tracker returned for a given aimer.
     */
    final Mapping errorTrackers;
    final BattleField robot;
    /**
     * NullFeature until the first aimer is added.
     */
    private Feature current;

    public GunSelector(final BattleField robot)
    {
        this.current = NullFeature.INSTANCE;
        this.errorTrackers = new LazyMap((aimer) -> new ErrorTracker((Feature)aimer));
        this.robot = robot;
    }

    public final void addAimer(final Feature aimer)
    {
        // The first aimer registered becomes the current one.
        if (this.current == NullFeature.INSTANCE) this.current = aimer;
        this.aimers.add(aimer);
    }

    @Override
    public final double evaluate(final TrackState frame, final int branch)
    {
        final ErrorTracker tracker = (ErrorTracker)this.errorTrackers.apply(this.current);
        final double base = this.current.evaluate(frame, branch);
        // The average is added only while AimMatcher has marked this aimer's offset as applied.
        if (tracker.offsetApplied)
        {
            return base + tracker.average();
        }
        return base;
    }

    @Override
    public final void onRoundStart()
    {
        if (SharedState.handler == null)
        {
            final ErrorTracker tracker = (ErrorTracker)this.errorTrackers.apply(this.current);
            final String className = this.current.getClass().getSimpleName();
            final String shiftStr = Double.toString(tracker.offsetApplied ? tracker.average() : 0.0);
        }
    }

    @Override
    public final void onTick()
    {
        final Feature aimer;
        if ((aimer = this.findActiveAimer()) != null)
        {
            this.setAimer(aimer);
        }
    }

    @Override
    public final Object key()
    {
        // Pairing the key with the offset flag keeps the same aimer's shifted and unshifted states
        // distinct.
        return new AimerSnapshot(this.current.key(), ((ErrorTracker)this.errorTrackers.apply(this.current)).offsetApplied);
    }

    @Override
    public final void onHitByBullet(final int time, final LiveWave wave, final HitByBulletEvent e)
    {
        this.recordHit(wave, e.getBullet());
    }

    @Override
    public final void onBulletHitBullet(final int time, final LiveWave wave, final BulletHitBulletEvent e)
    {
        this.recordHit(wave, e.getHitBullet());
    }

    private void recordHit(final WaveGeometry wave, final Bullet bullet)
    {
        // The bullet's real heading is the bearing the aimers are tested against.
        this.chooseAimer(wave.getFrame(), bullet.getHeadingRadians());
    }

    private void chooseAimer(final TrackState frame, final double actual)
    {
        this.setAimer(this.selectAimer(frame, actual));
    }

    private void setAimer(final Feature aimer)
    {
        // Logs and switches only on an actual change.
        if (aimer != this.current)
        {
            Log.logger.debug("{} aimer := {}", this.robot.currentTime(), aimer.getClass().getSimpleName());
            this.current = aimer;
        }
    }

    private Feature findActiveAimer()
    {
        Feature aimer = null;
        if (SharedState.lastValue != null)
        {
            for (int i = 0, n = this.aimers.size(); i < n; i++)
            {
                // Keys are compared by identity, and the first aimer in registration order wins.
                // The method returns null when lastValue is null or no key matches.
                if ((aimer = (Feature)this.aimers.get(i)).key() == SharedState.lastValue) return aimer;
            }
            aimer = null;
        }
        return aimer;
    }

    private Feature selectAimer(final TrackState frame, final double actual)
    {
        Feature aimer = null;
        final AimMatcher matcher = new AimMatcher(this, frame, actual);
        // Scoring the current aimer first lets it win ties, since the matcher keeps the first
        // match.
        matcher.score(this.current);
        for (int i = 0, n = this.aimers.size(); i < n; i++)
        {
            if ((aimer = (Feature)this.aimers.get(i)) != this.current)
            {
                matcher.score(aimer);
            }
        }
        aimer = matcher.bestAimer;
        Feature forcedAimer;
        // A forced aimer beats any match; with neither a forced aimer nor a match, the current
        // aimer is kept.
        if ((forcedAimer = this.findActiveAimer()) != null)
        {
            aimer = forcedAimer;
        }
        else if (aimer == null)
        {
            aimer = this.current;
        }
        return aimer;
    }
}
