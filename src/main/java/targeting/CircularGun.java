/*
 * Supplies circular-targeting angles for three modes. prepare runs one CircularTargeting with the
 * target's velocity and turn rate and caches its two angles for CT and CT_WALL. computeAngle
 * returns those cached values, so prepare has to run for the same target first. CT_MAX_RISK
 * instead runs a fresh, unpainted computation with a third of the turn rate. Painting works as in
 * the other guns: paint switches it on, and the next prepare records the drawings.
 */
package targeting;

import java.util.ArrayList;
import java.util.EnumSet;
import java.util.List;

public final class CircularGun implements GunComponent, Paintable
{
    private static final EnumSet SUPPORTED = EnumSet.of(TargetingMode.CT, TargetingMode.CT_WALL, TargetingMode.CT_MAX_RISK);

    private final List paintOps = new ArrayList();
    private final Boundary battlefield;

    /** Turned on once painting has been requested; never turned off. */
    private boolean painting = false;

    /** Set in {@link #prepare}. */
    private double angleCt = Double.NaN;
    /**
     * Both angles stay NaN until prepare runs, and after it whenever the Newton solve fails.
     */
    private double angleWall = Double.NaN;

    public CircularGun(final Boundary battlefield)
    {
        this.battlefield = battlefield;
    }

    @Override
    public final EnumSet supportedTypes()
    {
        return CircularGun.SUPPORTED;
    }

    @Override
    public final void prepare(final RobotInfo target, final GunWave wave, final ShotShape sample)
    {
        this.paintOps.clear();

        // The painting flag is passed in so the targeting object records its own drawing, which
        // paintOps then keeps.
        final CircularTargeting ct = new CircularTargeting(battlefield, this.painting);
        ct.computeBounds(target.velocity, target.headingRate, sample.bulletSpeed, target, wave);
        if (this.painting) this.paintOps.add(ct);

        this.angleCt = ct.minAngle;
        this.angleWall = ct.maxAngle;
    }

    @Override
    public final double computeAngle(final TargetingMode shootMode, final RobotInfo target, final GunWave wave, final ShotShape sample)
    {
        // CT and CT_WALL ignore the arguments and return what prepare cached.
        if (shootMode == TargetingMode.CT) return this.angleCt;
        if (shootMode == TargetingMode.CT_WALL) return this.angleWall;
        if (shootMode == TargetingMode.CT_MAX_RISK)
        {
            final CircularTargeting c = new CircularTargeting(battlefield, false);
            // A third of the turn rate triples the circle's radius, giving a wider arc; only its
            // wall-capped angle is returned.
            c.computeBounds(target.velocity, target.headingRate / 3.0, sample.bulletSpeed, target, wave);
            return c.maxAngle;
        }
        Log.logger.warn("unknown {}", shootMode);
        // Any mode other than the three declared gets NaN.
        return Double.NaN;
    }

    @Override
    public final void paint(final ShapeRenderer graphics)
    {
        // Only CT and CT_WALL switch painting on; CT_MAX_RISK never does.
        if (Defaults.defaultMode == TargetingMode.CT || Defaults.defaultMode == TargetingMode.CT_WALL)
        {
            this.painting = true;
            for (int i = 0; i < this.paintOps.size(); ++i)
            {
                ((Paintable)this.paintOps.get(i)).paint(graphics);
            }
        }
    }
}
