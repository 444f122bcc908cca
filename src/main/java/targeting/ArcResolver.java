/*
 * Turns a motion state and a target point into a Vector3 of heading change, a signed infinite
 * value giving direction, and a third value that is 8 or a distance shortened near walls.
 * Direction is +1 or -1, whichever keeps the turn within a quarter circle. When the current speed
 * opposes that direction, the turn is dropped if stopping needs more room than lies behind.
 * Targets within one unit yield the origin vector.
 */
package targeting;

public final class ArcResolver implements PathResolver {
    private final Boundary boundary;

    public ArcResolver(Boundary boundary) {
        this.boundary = boundary;
    }

    public final Vector3 resolve(MotionState state, Vec2 target, Vector3 out) {
        Vec2 position = state.getPosition();
        // The value from fastBearing is used as an angle below, compared with heading.
        double bearing = MathUtil.fastBearing(position, target);
        double distance = MathUtil.distance(position, target);

        double heading;
        int direction;
        double deltaHeading;

        if (distance > 1D) {
            heading = state.getHeading();
            deltaHeading = FastTrig.wrapAngle(bearing - heading);
            direction = 1;
            // A turn of more than a quarter circle is replaced by flipping the heading half a
            // circle and going in reverse, so the new turn stays within plus or minus pi over two.
            if (Math.abs(deltaHeading) > Math.PI / 2D) {
                heading += Math.PI;
                deltaHeading = FastTrig.wrapAngle(bearing - heading);
                direction = -1;
            }

            double velocity = state.getSpeed();
            if (direction * velocity < 0D) {
                if (Math.abs(velocity) > 2D) {
                    double roomBehind = BoundaryRules.rayWallDistance(position, MotionMath.clampedStep(heading, deltaHeading, velocity) + Math.PI, boundary);
                    double speed = Math.abs(velocity);
                    // Distance covered while slowing to a stop: speed 8 gives halfSpeed 4 and (8 -
                    // 1 - 4) * 4 = 12; if that exceeds the room behind, the turn is set to zero.
                    int halfSpeed = (int) Math.floor(speed / 2D);
                    double distanceTraveled = Math.max(0D, (speed - 1D - halfSpeed) * halfSpeed);
                    if (distanceTraveled > roomBehind) {
                        deltaHeading = 0D;
                    }
                }
                return out.set(deltaHeading, direction * Double.POSITIVE_INFINITY, 8D);
            } else {
                double roomAhead = MathUtil.min(distance, BoundaryRules.rayWallDistance(position, heading, boundary));
                if (roomAhead == 0D) {
                    distance = 0D;
                } else {
                    double absRoom = Math.abs(roomAhead);
                    if (absRoom < 20D) {
                        // steps is the largest n with n(n+1) not above the room; room 7 gives n =
                        // 2 and a distance of 2 + 7/3, about 4.33, below the cap of 8.
                        int steps = (int) ((Math.sqrt(absRoom * 4D + 1D) - 1D) / 2D);
                        distance = MathUtil.min(8D, (double) steps + absRoom / ((double) steps + 1D));
                    } else {
                        distance = 8D;
                    }
                }
                return out.set(deltaHeading, direction * Double.POSITIVE_INFINITY, distance);
            }
        } else {
            return out.set(Vector3.ORIGIN);
        }
    }
}
