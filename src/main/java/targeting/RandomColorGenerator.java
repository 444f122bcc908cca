/*
 * Produces random HSB colors from per-band tables: a hue range, saturation steps, and for each
 * step the lowest allowed brightness. randomColorParts always uses band 6. It draws an integer hue
 * and saturation, interpolates the minimum brightness for that saturation, then draws a brightness
 * up to 100. toColor scales the parts to the 0..1 inputs of Color.getHSBColor.
 */
package targeting;

import java.awt.Color;
import java.util.concurrent.ThreadLocalRandom;

public final class RandomColorGenerator {

    private static final double[][] HUE_RANGES = {
            {Double.NaN, Double.NaN},
            {334 - 360, 18},
            {19, 46},
            {47, 62},
            {63, 178},
            {179, 257},
            {258, 282},
            {283, 334}
    };

    private static final double[][] LEVEL_STEPS = {
            {0, 100},
            {20, 30, 40, 50, 60, 70, 80, 90, 100},
            {20, 30, 40, 50, 60, 70, 100},
            {25, 40, 50, 60, 70, 80, 90, 100},
            {30, 40, 50, 60, 70, 80, 90, 100},
            {20, 30, 40, 50, 60, 70, 80, 90, 100},
            {20, 30, 40, 50, 60, 70, 80, 90, 100},
            {20, 30, 40, 60, 80, 90, 100}
    };

    /**
     * Each row pairs with the same row of LEVEL_STEPS: values[i] is the minimum brightness at
     * saturation steps[i].
     */
    private static final double[][] LEVEL_VALUES = {
            {0, 0},
            {100, 92, 89, 85, 78, 70, 60, 55, 50},
            {100, 93, 88, 86, 85, 70, 70},
            {100, 94, 89, 86, 84, 82, 80, 75},
            {100, 90, 85, 81, 74, 64, 50, 40},
            {100, 86, 80, 74, 60, 52, 44, 39, 35},
            {100, 87, 79, 70, 65, 59, 52, 45, 42},
            {100, 90, 86, 84, 80, 75, 73}
    };

    /**
     * Holds the first and last step of each row as the saturation range; row 6 gives 20..100.
     */
    private static final double[][] LEVEL_BOUNDS = new double[LEVEL_STEPS.length][];
    static {
        for (int i = 0; i < LEVEL_STEPS.length; i++) {
            double[] steps = LEVEL_STEPS[i];
            LEVEL_BOUNDS[i] = new double[]{steps[0], steps[steps.length - 1]};
        }
    }

    public static double[] randomColorParts() {
        double hue;
        double saturation;
        double brightness;

        double[] hueRange = HUE_RANGES[6];
        hue = randomInRange(hueRange[0], hueRange[1]);
        // Only a range that starts below zero, like row 1's, yields a negative hue; adding 360
        // wraps it, so -10 becomes 350.
        if (hue < 0) {
            hue += 360;
        }

        double[] satBounds = LEVEL_BOUNDS[6];
        saturation = randomInRange(satBounds[0], satBounds[1]);

        double[] steps = LEVEL_STEPS[6];
        double[] values = LEVEL_VALUES[6];

        double minBrightness = 0;
        for (int i = 0; i < steps.length - 1; i++) {
            double stepStart = steps[i];
            double stepEnd = steps[i + 1];

            // A boundary belongs to the first interval that contains it: saturation 30 uses
            // [20,30] and gets 87.
            if ((saturation >= stepStart) && saturation <= stepEnd) {
                double minStart = values[i];
                double minEnd = values[i + 1];

                // Example: saturation 35 lies in [30,40] with values 87 and 79, giving slope -0.8,
                // intercept 111 and minimum brightness 83. Brightness is then drawn from 83..100.
                double slope = (minEnd - minStart) / (stepEnd - stepStart);
                double b = minStart - slope * stepStart;

                // linear interpolation of the lowest brightness for this saturation
                minBrightness = slope * saturation + b;
                break;
            }
        }
        double maxBrightness = 100;
        brightness = randomInRange(minBrightness, maxBrightness);

        return new double[]{hue, saturation, brightness};
    }

    /**
     * Returns an integer from min to max inclusive by flooring over a span of max-min+1; 258..282
     * spans 25 values.
     */
    public static double randomInRange(double min, double max) {
        return Math.floor(min + ThreadLocalRandom.current().nextDouble() * (1 + max - min));
    }

    public static Color toColor(double[] colorParts) {
        float h = (float)colorParts[0] / 360.0f;
        float s = (float)colorParts[1] / 100.0f;
        float b = (float)colorParts[2] / 100.0f;
        return Color.getHSBColor(h, s, b);
    }
}
