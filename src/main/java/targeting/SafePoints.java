package targeting;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.function.ToDoubleFunction;

/**
 * Helpers for choosing movement destinations inside the battlefield.
 * 在战场内选择移动目标点的辅助方法。
 */
public final class SafePoints {
    /**
     * Applies both boundary rules to the point; true if either of them reports it.
     * 对该点应用两条边界规则；任一规则报告时返回true。
     */
    public static boolean isUnsafe(Point pos, Boundary model) {
        // Non-short-circuit OR, so both rules always run, even when the first reports the point.
        return BoundaryRules.repelFromCenter(pos, model) | BoundaryRules.clampToField(pos, model);
    }

    /**
     * Returns an anti-gravity destination: pulled toward the nearest corner, pushed away from each given robot.
     * 返回反重力目标点：被最远的角吸引，被每个给定的机器人排斥。
     */
    public static Point safestPoint(Vec2 position, Boundary model, Iterable opponents) {
        // Attraction toward the corner nearest to the current position
        Vec2 corner;
        {
            List corners = model.getCorners();
            // Picks the corner with the smallest squared distance; on ties indexOfMin decides.
            corner = (Vec2) corners.get(MathUtil.indexOfMin(MathUtil.mapToDoubles(corners, (ToDoubleFunction<Vec2>) c -> MathUtil.distanceSquared(position, c))));
        }
        Point v = new Point(0.0, 0.0);
        // Attraction decays with distance: the weight 0.5/(500+d²) is about 0.001 at d=0 and about
        // 0.0000049 at d=316.
        v.translatePolarFast(MathUtil.fastBearing(position, corner), 0.5 / (500.0 + MathUtil.distanceSquared(position, corner)));
        // Calculate repulsor force of enemies
        for (ValueSnapshot opponent : (Iterable<ValueSnapshot>) opponents) {
            Vec2 target = opponent.getPosition();
            // Repulsion weight is -1/d²; a robot exactly at position gives a division by zero and
            // an infinite weight.
            v.translatePolarFast(MathUtil.fastBearing(position, target), -1. / MathUtil.distanceSquared(position, target));
        }

        Point point = new Point();
        point.setDirection(position, v);
        return point;
    }

    /**
     * Returns the points at distance 140 from the position that lie on the field edges moved inward by radius,
     * for those edges closer than 140.
     * 返回与位置相距140、位于向内收缩radius的场地边上的点（仅针对距离小于140的边）。
     */
    private static List intersectionPoints(Vec2 position, Boundary model, double radius) {
        // 180 - 40 = 140 is the circle radius; edges lie radius inward from the field border.
        Vec2 center = model.getCenter();
        double center_x = center.x(), center_y = center.y(),
                pos_x = position.x(), pos_y = position.y();
        double dx = pos_x - center_x, dy = pos_y - center_y;
        double halfWidth = center_x - radius, halfHeight = center_y - radius;
        double edgeDistX = halfWidth - Math.abs(dx), edgeDistY = halfHeight - Math.abs(dy);
        List intersectionPoints;

        // Both edges within 140: candidates are kept only if they stay strictly inside the
        // shrunken field, so 0 to 4 points result.
        if (edgeDistX < 180 - 40 && edgeDistY < 180 - 40) {
            List ps = new ArrayList<>(4);
            // dd is half the chord the 140 circle cuts on the near edge; for edgeDistX = 100, dd ≈
            // 98.
            double dd = Math.sqrt(MathUtil.square(180 - 40) - MathUtil.square(edgeDistX));
            double xx = center_x + MathUtil.signOf(dx) * halfWidth;
            if (halfHeight - Math.abs(dy + dd) > 0) {
                ps.add(new Point(xx, pos_y + dd));
            }
            if (halfHeight - Math.abs(dy - dd) > 0) {
                ps.add(new Point(xx, pos_y - dd));
            }
            dd = Math.sqrt(MathUtil.square(180 - 40) - MathUtil.square(edgeDistY));
            double yy = center_y + MathUtil.signOf(dy) * halfHeight;
            if (halfWidth - Math.abs(dx + dd) > 0) {
                ps.add(new Point(pos_x + dd, yy));
            }
            if (halfWidth - Math.abs(dx - dd) > 0) {
                ps.add(new Point(pos_x - dd, yy));
            }
            intersectionPoints = ps;
        } else if (edgeDistX < 180 - 40) {
            double dd = Math.sqrt(MathUtil.square(180 - 40) - MathUtil.square(edgeDistX));
            double xx = center_x + MathUtil.signOf(dx) * halfWidth;
            intersectionPoints = Arrays.asList(new Point(xx, pos_y + dd),
                    new Point(xx, pos_y - dd));
        } else if (edgeDistY < 180 - 40) {
            double dd = Math.sqrt(MathUtil.square(180 - 40) - MathUtil.square(edgeDistY));
            double yy = center_y + MathUtil.signOf(dy) * halfHeight;
            intersectionPoints = Arrays.asList(new Point(pos_x + dd, yy),
                    new Point(pos_x - dd, yy));
        } else {
            // Far from every edge the list is empty, and so are the callers' results.
            intersectionPoints = Collections.emptyList();
        }
        return intersectionPoints;
    }

    /**
     * 返回候选位置，每个位置都经过边界规则处理
     * @param pos the position of the robot
     * @param model the battle field
     * @return the candidate positions, each passed through the boundary rules
     */
    public static List reachablePoints(Vec2 pos, Boundary model) {
        // Margin 19 moves the edges 19 inward before intersecting.
        List ps = filteredPoints(pos, model,19.);
        List validPs = new ArrayList<>();
        for (Iterator i = ps.iterator(); i.hasNext(); ) {
            // The isUnsafe result is ignored, so every filtered point is added.
            Point next = (Point) i.next(); isUnsafe(next, model); {
                validPs.add(next);
            }
        }
        return validPs;
    }

    /**
     * 返回可供选择的避免危险的两个位置
     * @param pos the position of the robot
     * @param model the battle field model
     * @param margin distance by which the field edges are moved inward
     * @return a list of two points preferred
     */
    public static List filteredPoints(Vec2 pos, Boundary model, double margin) {
        List points, preferredPs;
        // Exactly two raw points are returned directly without the boundary rules; the list may be
        // a fixed-size Arrays.asList.
        if ((points = intersectionPoints(pos, model, margin)).size() == 2) {
            return points;
        }
        preferredPs = new ArrayList();
        for (Iterator i = points.iterator(); i.hasNext(); ) {
            Point point = (Point) i.next();
            // A copy is tested so any change the rules make to it leaves the returned point
            // untouched.
            if (!isUnsafe(new Point(point), model)) preferredPs.add(point);
        }
        if (preferredPs.size() == 2) {
            return preferredPs;
        } else if (preferredPs.size() == 1) {
            Vec2 keptPoint = (Vec2) preferredPs.get(0);
            // Add the candidate farthest from the single kept point
            // 添加距离唯一保留点最远的候选点
            double farthestSq = 0;
            Point companion = null;
            for (Iterator i = points.iterator(); i.hasNext(); ) {
                Point p = (Point) i.next();
                double distSq;
                if ((distSq = MathUtil.distanceSquared(keptPoint, p)) > farthestSq) {
                    companion = p;
                    farthestSq =  distSq;
                }
            }
            // If every other candidate is at distance zero from the kept point, nothing is added,
            // and the kept point itself can be the companion.
            if (companion != null) preferredPs.add(companion);
        }
        // With zero or more than two preferred points the list is returned as is.
        return preferredPs;
    }
}
