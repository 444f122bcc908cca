/*
 * Decides which aimer best explains one observed bearing. GunSelector builds a matcher per bullet
 * event and calls score on the current aimer first, then on each other aimer. score compares the
 * aimer's bearing for the stored frame with the observed one, first exactly and then after adding
 * the tracker's average error. It keeps the first match as bestAimer and adds the error to that
 * aimer's tracker.
 */
package targeting;

final class AimMatcher
{
    private TrackState frame;
    private double bearing;
    private boolean matched;
    Feature bestAimer;
    private long matchCount;
    private GunSelector selector;

    AimMatcher(final GunSelector selector, final TrackState frame, final double bearing)
    {
        this.selector = selector;
        this.matched = false;
        this.bestAimer = null;
        this.matchCount = 0L;
        this.frame = frame;
        this.bearing = bearing;
    }

    final void score(final Feature aimer)
    {
        final ErrorTracker tracker = (ErrorTracker)this.selector.errorTrackers.apply(aimer);
        final double base = aimer.evaluate(this.frame, 0);
        final double error = MathUtil.wrapAngle(this.bearing - base);
        final boolean justCreated = tracker.count == 0L;
        // an aimer without history records its error before it is matched
        if (justCreated)
        {
            tracker.record(error);
        }
        // After a match, only a freshly created aimer can still win, and only with an exact hit
        // while matchCount ≤ 1. An earlier exact match whose tracker held one record sets
        // matchCount to 2, which blocks this.
        if (!this.matched || justCreated && this.matchCount <= 1L)
        {
            if (Math.abs(error) < 1.0e-14)
            {
                this.bestAimer = aimer;
                // An exact hit clears offsetApplied, so GunSelector.evaluate stops adding the
                // average for this aimer.
                if (tracker.offsetApplied)
                {
                    this.selector.robot.currentTime();
                    aimer.getClass().getSimpleName();
                    tracker.offsetApplied = false;
                }
                this.matched = true;
                this.matchCount = tracker.count + 1L;
            }
            else if (!this.matched)
            {
                final double offset = tracker.average();
                // Matches only when the observed bearing equals the base bearing shifted by the
                // average of the recent recorded errors.
                if (Math.abs(MathUtil.wrapAngle(this.bearing - (base + offset))) < 1.0E-14)
                {
                    this.bestAimer = aimer;
                    if (!tracker.offsetApplied && (SharedState.cachedFlag == null || SharedState.cachedFlag))
                    {
                        Log.logger.debug("{} {}.offset := {}", this.selector.robot.currentTime(), aimer.getClass().getSimpleName(),
                                TextFormat.formatScientific(offset));
                        tracker.offsetApplied = true;
                    }
                    this.matched = true;
                    this.matchCount = tracker.count;
                }
            }
        }
        // Recording after the match test keeps this error out of the average that was just used.
        if (!justCreated)
        {
            tracker.record(error);
        }
    }
}
