package targeting;

import java.util.Iterator;

/**
 * Mode-switching surfer: uses the primary surfer in duels and the fallback otherwise,
 * taking the other one when the preferred one is missing.
 * 模式切换冲浪者：决斗时使用主冲浪者，否则使用备用冲浪者；首选缺失时使用另一个。
 */
public final class SwitchingSurfer implements RoundAdapter, DangerSource {
    private final BattleField context;
    private final DangerSource primary;
    private final DangerSource fallback;

    private DangerSource active;

    public SwitchingSurfer(BattleField context, DangerSource primary, DangerSource fallback) {
        this.context = context;
        this.primary = primary;
        this.fallback = fallback;
    }

    @Override public final void onRoundStart() { selectActive(); }
    /**
     * In a duel the primary wins unless it is null; otherwise the fallback wins unless it is null.
     * Both null leaves active null.
     */
    private void selectActive() {
        if (context.isDuel()) {
            if (primary == null) {
                this.active = fallback;
                return;
            }
        } else {
            if (fallback != null) {
                this.active = fallback;
                return;
            }
        }
        this.active = primary;
    }

    @Override public final void onGunControl(GunControl moveContext) {
        // Re-selected every tick as well as at round start, so a change in duel state takes effect
        // immediately.
        selectActive();
        if (active != null) { active.onGunControl(moveContext); }
    }
    @Override public final void paint(ShapeRenderer graphics) { if (active != null) { active.paint(graphics); } }
    /**
     * Returns the trail points of the active surfer, or empty.
     * 返回活动冲浪者的轨迹点或空值。
     */
    @Override public final Iterator points() { return active == null ? Iterators.emptyIterator() : active.points(); }
}
