/*
 * Holds up to three pairs of stepper sources in public fields and paints each pair that is set in
 * its own colour: first red, second white, third cyan. Only indices 0 and 1 of a set are painted,
 * so a set needs at least two entries.
 */
package targeting;

import java.awt.Color;

public final class BoundsPainter implements Paintable {
    public final Boundary environment;
    public StepperSource[] firstSet;
    public StepperSource[] secondSet;
    public StepperSource[] thirdSet;

    public BoundsPainter(Boundary environment) {
        this.environment = environment;
    }

    @Override
    public final void paint(ShapeRenderer g) {
        if (firstSet != null) {
            g.setColor(Color.RED);
            firstSet[0].paint(g);
            firstSet[1].paint(g);
        }
        if (secondSet != null) {
            g.setColor(Color.WHITE);
            secondSet[0].paint(g);
            secondSet[1].paint(g);
        }
        if (thirdSet != null) {
            g.setColor(Color.CYAN);
            thirdSet[0].paint(g);
            thirdSet[1].paint(g);
        }
    }
}
