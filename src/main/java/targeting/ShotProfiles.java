/*
 * Picks the robot's colour as three parts and converts them to a colour. The parts come from a
 * preset, from random values pushed into set ranges, or from a preset chosen at random, depending
 * on how the own robot's name ends.
 */
package targeting;

public final class ShotProfiles implements ColorTarget {

    private static final double[][] presets = {
            { 262d, 90d, 20d }
    };

    private final BattleField field;

    public ShotProfiles(BattleField field) {
        this.field = field;
    }

    @Override
    public final void applyTo(ColorSetter setter) {
        double[] profile = null;
        String name;

        // A name ending in a parenthesised number selects that preset, so "(1)" gives the first.
        // With one preset, any other number falls through to the random branch.
        if ((name = field.nameOf(0)).endsWith(")")) {
            for (int i = 0; i < presets.length; i++) {
                if (name.endsWith(TextFormat.format("({})", i + 1))) {
                    profile = presets[i];
                    break;
                }
            }

            // no preset matched: use a random colour within limits
            if (profile == null) {
                // A random second part below 75 is redrawn within 75 to 100, and a third part
                // above 40 is redrawn within 15 to 40.
                if ((profile = RandomColorGenerator.randomColorParts())[1] < 75d) {
                    profile[1] = RandomColorGenerator.randomInRange(75d, 100d);
                }

                if (profile[2] > 40d) {
                    profile[2] = RandomColorGenerator.randomInRange(15d, 40d);
                }
            }
        } else {
            // Without the suffix a preset is drawn at random, and with a single preset that is
            // always the first.
            profile = presets[(int) (Math.random() * presets.length)];
        }

        setter.applyColor(RandomColorGenerator.toColor(profile));
    }

}
