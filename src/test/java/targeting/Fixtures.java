package targeting;

import java.lang.reflect.Constructor;

import robocode.RobotStatus;
import robocode.StatusEvent;

/**
 * Engine values the unit tests feed to the code: the engine builds them through hidden constructors.
 */
final class Fixtures {
    private Fixtures() {
    }

    /** Our status at the given time of round 0: at (400, 300), full energy, one opponent. */
    static StatusEvent status(long time) {
        try {
            // This parameter list must match the engine's hidden constructor exactly, or the
            // lookup throws.
            Constructor<RobotStatus> c = RobotStatus.class.getDeclaredConstructor(double.class, double.class,
                    double.class, double.class, double.class, double.class, double.class, double.class,
                    double.class, double.class, double.class, double.class, int.class, int.class, int.class,
                    int.class, long.class);
            c.setAccessible(true);
            return new StatusEvent(c.newInstance(100.0, 400.0, 300.0, 0.0, 0.0, 0.0, 0.0, 0.0, 0.0, 0.0, 0.0, 0.0,
                    1, 0, 0, 10, time));
        } catch (ReflectiveOperationException e) {
            // A reflective failure surfaces unchecked, so callers need no catch clause.
            throw new IllegalStateException(e);
        }
    }
}
