package targeting;

import java.util.List;

/**
 * The primary surfer's search problem, whose inputs are orbit directions about the surfed wave.
 */
public final class WaveSource implements Problem {
    /**
     * Orbit one way, hold, or orbit the other way; 0 is also the root, which stands for no
     * direction chosen.
     */
    private static final List DIRECTIONS = Lists.immutableList(1, 0, -1);
    /**
     * Up to this many quarter turns away from the origin, so a close robot backs off as it orbits.
     */
    private static final double RETREAT = 1.25;
    private final BattleField battlefield;
    private final ArcStrategy orbit;
    private WaveGeometry wave;

    public WaveSource(BattleField battlefield, DangerModel danger) {
        this.battlefield = battlefield;
        this.orbit = new OrbitResolver(new ArcResolver(battlefield.getModel()), battlefield.getModel());
    }

    /**
     * The plan is made anew every tick, so each search sees the waves and their danger curves as
     * they stand now (a new wave's curve gets its learnt estimates only when it is next read).
     */
    @Override
    public final boolean isDone() {
        return true;
    }

    @Override
    public final void setup(WaveGeometry geometry) {
        // A null geometry makes evaluate fall back to the enemy or the field center.
        this.wave = geometry;
    }

    /**
     * No direction is chosen before the first search.
     */
    @Override
    public final Object getRoot() {
        return 0;
    }

    /**
     * The direction chosen last is where the next search starts from.
     */
    @Override
    public final Object apply(Object input) {
        return input;
    }

    @Override
    public final Iterable expand(MovementState state, Object input, int depth) {
        // The same three choices are offered at every state and depth, so each level branches by
        // 3; two levels give 9 leaves.
        return DIRECTIONS;
    }

    /**
     * Orbits the wave origin, or the nearest enemy while no wave is set, or the field center when
     * there is neither.
     */
    @Override
    public final Vector3 evaluate(Object input, MotionState motion, Point scratch) {
        // Inputs come only from DIRECTIONS or the root 0, all Integers, so the cast holds.
        int direction = (Integer) input;
        Vec2 center;
        ValueSnapshot enemy;
        if (this.wave != null) {
            center = this.wave.getCenter();
        } else if ((enemy = this.battlefield.currentView()) != null) {
            center = enemy.getPosition();
        } else {
            center = this.battlefield.getModel().getCenter();
        }
        return this.orbit.place(motion, center, direction, direction, RETREAT, scratch);
    }
}
