/*
 * Shared text formatting: a template filler that replaces each {} with the next argument, and
 * formatValue, which renders nulls, Doubles and arrays, handing float, double and object arrays to
 * a shared ArrayFormatter with an empty prefix. Numbers use a Locale.ROOT format with grouping
 * turned off.
 */
package targeting;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.text.NumberFormat;
import java.util.Arrays;
import java.util.Locale;
import java.util.Objects;
import java.util.StringJoiner;

public final class TextFormat {
    public static final NumberFormat numberFormat = NumberFormat.getInstance(Locale.ROOT);
    /**
     * English symbols keep the output independent of the default locale; 1500 formats as 1.5E3.
     */
    private static final DecimalFormat scientificFormat = new DecimalFormat("0.###E0", DecimalFormatSymbols.getInstance(Locale.ENGLISH));
    private static final ArrayFormatter arrayFormatter = new ArrayFormatter("", (byte) 0);

    static {
        numberFormat.setGroupingUsed(false);
    }

    public static String format(CharSequence template, Object... values) {
        StringBuilder builder = new StringBuilder();
        int i, j, length = template.length();
        int argIndex = 0;
        // i scans for placeholders and j marks the start of literal text not yet copied; stopping
        // one short of the end keeps charAt(i + 1) in range. format("a{}b", 5.0) gives "a5b"; a
        // lone '}' is copied as text, and arguments left over are ignored.
        for (i = j = 0; i < length - 1; ) {
            if (template.charAt(i) == '{') {
                if (template.charAt(i + 1) != '}') {
                    throw new IllegalArgumentException("Invalid format");
                } else {
                    builder.append(template, j, i);
                    if (argIndex < values.length) {
                        builder.append(formatValue(values[argIndex++]));
                    } else {
                        throw new IllegalArgumentException("Insufficient arguments");
                    }
                    j = (i += 2);
                }
            } else {
                i++;
            }
        }
        // If the last placeholder ended the template, i equals length and nothing remains;
        // otherwise the final character is checked, so a trailing '{' is rejected.
        if (i < length) {
            if (template.charAt(i) == '{') {
                throw new IllegalArgumentException("Invalid format");
            } else {
                builder.append(template, j, length);
            }
        }
        return builder.toString();
    }

    public static String formatNumber(double value) {
        return numberFormat.format(value);
    }

    public static String formatValue(Object value) {
        String text;
        // Only a boxed Double goes through numberFormat; a Float or any other object falls through
        // to its toString.
        if (value == null) {
            text = "null";
        } else if (value instanceof Double) {
            double v = (Double) value;
            text = numberFormat.format(v);
        } else if (value instanceof boolean[]) {
            text = Arrays.toString((boolean[]) value);
        } else if (value instanceof byte[]) {
            text = Arrays.toString((byte[]) value);
        } else if (value instanceof char[]) {
            text = Arrays.toString((char[]) value);
        } else if (value instanceof short[]) {
            text = Arrays.toString((short[]) value);
        } else if (value instanceof int[]) {
            text = Arrays.toString((int[]) value);
        } else if (value instanceof long[]) {
            text = Arrays.toString((long[]) value);
        } else if (value instanceof float[]) {
            text = arrayFormatter.format((float[]) value);
        } else if (value instanceof double[]) {
            text = arrayFormatter.format((double[]) value);
        } else if (value instanceof Object[]) {
            text = arrayFormatter.format((Object[]) value);
        } else {
            text = Objects.toString(value);
        }
        return text;
    }

    public static String formatScientific(double value) {
        return scientificFormat.format(value);
    }

    static StringJoiner newJoiner(Object[] array, String delimiter) {
        // Nested arrays put each item on its own line indented by one space; flat arrays use the
        // delimiter plus a space, so "," gives ", ".
        return (array instanceof float[][]) || (array instanceof double[][]) || (array instanceof Object[][])
                ? new StringJoiner(new StringBuilder().append(delimiter).append("\n ").toString(), "[", "]")
                : new StringJoiner(delimiter + ' ', "[", "]");
    }

}
