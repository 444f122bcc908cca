package targeting;

import java.util.Iterator;

import robocode.HitRobotEvent;

/**
 * Delegates moving, painting and trail points to a surfer; after a robot collision caused by this robot,
 * the next move is overridden with 0.
 * 将移动、绘制和轨迹点委托给冲浪者；本机器人造成碰撞后，下一次移动被覆盖为0。
 */
public final class SurfRobotAdapter implements RoundAdapter, MoveListener, PaintListener, TrailSource, NoOpRobotHandler {
    private final SnapshotView self;
    private final DangerSource surfer;
    private boolean hitFlag;

    public SurfRobotAdapter(BattleField context, DangerSource surfer) {
        this.self = context.snapshot();
        this.surfer = surfer;
    }

    /**
     * Clears a collision flag left over from the previous round.
     */
    @Override public final void onBattleStart() { }
    @Override public final void onRoundStart() { hitFlag = false; }
    @Override public final void onMove(GunControl gunControl) {
        surfer.onGunControl(gunControl);
        // The surfer moves first, so a pending collision flag overrides whatever power it set; the
        // flag is cleared so only one tick is affected.
        if (hitFlag) { hitFlag = false; gunControl.setZ(0.0); }
    }
    @Override public final void onPaint(ShapeRenderer graphics) { surfer.paint(graphics); }
    /**
     * Handles robot-hit collisions.
     * 处理撞击机器人碰撞。
     */
    @Override public final void onHitRobot(HitRobotEvent robotHitEvent) {
        // Only collisions this robot caused arm the override; being rammed leaves movement
        // unchanged.
        if (robotHitEvent.isMyFault()) { hitFlag = true; long time = self.getTime(); }
    }
    /**
     * Returns the trail points of the surfer.
     * 返回冲浪者的轨迹点。
     */
    @Override public final Iterator points() { return surfer.points(); }
}
