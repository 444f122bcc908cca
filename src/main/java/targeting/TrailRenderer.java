package targeting;

import java.awt.Color;
import java.util.Iterator;

/**
 * Draws the robot's predicted path as a line from its position through each future tick's point.
 */
public final class TrailRenderer implements PaintListener {
    private final BattleField robot;
    private final TrailSource trail;

    public TrailRenderer(BattleField robot, TrailSource trail) {
        this.robot = robot;
        this.trail = trail;
    }

    @Override
    public final void onPaint(ShapeRenderer renderer) {
        renderer.setColor(Color.ORANGE);
        // The line starts at the robot's current position. An empty trail draws nothing.
        Vec2 last = robot.snapshot().getPosition();
        for (Iterator points = trail.points(); points.hasNext(); ) {
            // The search moves one point along for its next ticks, so each is copied as it comes.
            Vec2 point = new Point((Vec2) points.next());
            renderer.drawLine(last, point);
            last = point;
        }
    }
}
