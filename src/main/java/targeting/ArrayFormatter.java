/*
 * Formats float, double and nested arrays so the numbers of all rows line up in columns. Each
 * format call runs a measuring pass that formats every number into a FormatState and records
 * integer and fraction widths; if the widths differ too much it switches to scientific notation
 * and then to a precision format, clearing and remeasuring each time. A second pass pads the
 * stored strings in the order they were measured, so measuring and writing must visit the rows
 * identically.
 */
package targeting;

import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.util.StringJoiner;

public final class ArrayFormatter {
    private final String prefix;
    private final String separator;
    private final NumberFormat format;

    public ArrayFormatter(String prefix, byte ignored) {
        this(prefix);
    }

    private ArrayFormatter(String prefix) {
        this.prefix = prefix;
        this.separator = prefix + " ";
        this.format = NumberFormats.BASIC;
    }

    public final String format(float[] array) {
        // precompute column widths
        FormatState state = new FormatState();
        // A flat row has no nesting, so depth is 0; each fallback below remeasures the same array
        // after the state was cleared.
        state.depth = measureRow(state, array);

        // fitsFixedWidth and tryPrecision clear the entries whenever they return false, so every
        // false result must be followed by a fresh measuring pass before formatRow reads them.
        if (!fitsFixedWidth(state)) {
            measureRow(state, array);
            if (!tryPrecision(state)) {
                measureRow(state, array);
                if (!tryPrecision(state)) {
                    measureRow(state, array);
                }
            }
        }

        return formatRow(array, state);
    }

    public final String format(double[] array) {
        // precompute column widths
        FormatState state = new FormatState();
        state.depth = measureRow(state, array);

        if (!fitsFixedWidth(state)) {
            measureRow(state, array);
            if (!tryPrecision(state)) {
                measureRow(state, array);
                if (!tryPrecision(state)) {
                    measureRow(state, array);
                }
            }
        }

        return formatRow(array, state);
    }

    public final String format(Object[] array) {
        // precompute column widths
        FormatState state = new FormatState();
        // Only the first measureDepth result is kept as depth; the later calls only refill the
        // entries.
        state.depth = measureDepth(state, array);

        if (!fitsFixedWidth(state)) {
            measureDepth(state, array);
            if (!tryPrecision(state)) {
                measureDepth(state, array);
                if (!tryPrecision(state)) {
                    measureDepth(state, array);
                }
            }
        }

        StringBuilder builder = new StringBuilder();
        appendArray(builder, array, 0, state);
        return builder.toString();
    }

    /**
     * The array's own values are not read here: the row takes the next array.length strings
     * measured earlier, in the order measureRow stored them.
     */
    private String formatRow(float[] array, FormatState state) {
        StringJoiner joiner = newJoiner(separator);
        for (int i = 0, n = array.length; i < n; ++i) {
            joiner.add(nextPadded(state));
        }
        return joiner.toString();
    }

    private String formatRow(double[] array, FormatState state) {
        StringJoiner joiner = newJoiner(separator);
        for (int i = 0, n = array.length; i < n; ++i) {
            joiner.add(nextPadded(state));
        }
        return joiner.toString();
    }

    private void appendArray(StringBuilder builder, Object[] array, int depth, FormatState state) {
        if (isNested(array)) {
            boolean first = true;
            // shift counts the levels left below this one; for a double[][][] depth is 2, so items
            // of the outer array are split by one extra blank line and rows of each matrix by
            // none.
            int shift = state.depth - 1 - depth;
            builder.append('[');
            for (Object item : array) {
                if (first) {
                    first = false;
                } else {
                    builder.append(prefix).append('\n');
                    for (int i = 0; i < shift; ++i) {
                        builder.append('\n');
                    }
                    // Indents the next item by depth + 1 spaces so it sits under the first item
                    // after the opening brackets.
                    for (int i = 0; i < depth + 1; ++i) {
                        builder.append(' ');
                    }
                }
                if (item instanceof float[]) {
                    builder.append(formatRow((float[]) item, state));
                } else if (item instanceof double[]) {
                    builder.append(formatRow((double[]) item, state));
                } else if (item instanceof Object[]) {
                    appendArray(builder, (Object[]) item, depth + 1, state);
                } else {
                    builder.append(item);
                }
            }
            builder.append(']');
        } else {
            // Arrays whose runtime type is not a nested array type, such as String[] or an
            // Object[] holding arrays, are joined through TextFormat with each element formatted
            // on its own and no shared column alignment.
            String value;
            if (array.length == 0) {
                value = "[]";
            } else {
                StringJoiner joiner = TextFormat.newJoiner(array, ",");
                for (Object item : array) {
                    joiner.add(TextFormat.formatValue(item));
                }
                value = joiner.toString();
            }
            builder.append(value);
        }
    }

    private static StringJoiner newJoiner(String separator) {
        return new StringJoiner(separator, "[", "]");
    }

    private static boolean isNested(Object[] array) {
        // Nesting is decided by the array's runtime type, not by its contents.
        return (array instanceof float[][]) || (array instanceof double[][]) || (array instanceof Object[][]);
    }

    private String formatDouble(FormatState state, double value) {
        if (state.scientific) {
            DecimalFormat format = state.decimalFormat;
            if (format == null) {
                format = NumberFormats.SCIENTIFIC;
            }
            String text = format.format(value);

            // Positive exponents get an explicit sign: 1.5e3 becomes 1.5e+3, while 1.5e-3 is left
            // as it is.
            if (!text.contains("e-")) {
                text = text.replace("e", "e+");
            }

            return text;
        }
        return format.format(value);
    }

    private int measureRow(FormatState state, float[] array) {
        // precompute column widths
        for (float d : array) {
            addEntry(state, formatDouble(state, d));
        }
        return 0;
    }

    private int measureRow(FormatState state, double[] array) {
        // precompute column widths
        for (double d : array) {
            addEntry(state, formatDouble(state, d));
        }
        return 0;
    }

    private int measureDepth(FormatState state, Object[] array) {
        if (isNested(array)) {
            int depth = 0;
            for (Object item : array) {
                if (item instanceof float[]) {
                    measureRow(state, (float[]) item);
                } else if (item instanceof double[]) {
                    measureRow(state, (double[]) item);
                } else if (item instanceof Object[]) {
                    depth = Math.max(depth, measureDepth(state, (Object[]) item));
                }
            }
            // One level for this array plus the deepest nested Object[] below it; rows of numbers
            // count as 0.
            return depth + 1;
        }
        return 0;
    }

    private static boolean fitsFixedWidth(FormatState state) {
        // Sums max minus min of the integer widths and of the fraction widths; above 7 it switches
        // to scientific mode and makes the caller remeasure.
        int requiredWidth = state.maxIntWidth - state.minIntWidth + state.maxFracWidth - state.minFracWidth;
        if (requiredWidth > 7) {
            state.scientific = true;
            state.clear();
            return false;
        }
        return true;
    }

    private static boolean tryPrecision(FormatState state) {
        // Equal integer widths need no change; otherwise a precision format built from the widths
        // minus 2 is installed, which formatDouble uses only in scientific mode.
        if (state.maxIntWidth == state.minIntWidth) {
            return true;
        }
        state.decimalFormat = NumberFormats.precisionFormat(state.maxIntWidth - 2, state.maxFracWidth - 2);
        state.clear();
        return false;
    }

    private static void addEntry(FormatState state, String value) {
        // precompute column widths
        state.entries.add(value);

        // Splits at the decimal point, or at the exponent in scientific mode; the fraction width
        // includes that character, so "12.5" gives widths 2 and 2 and "300" gives 3 and 0.
        int intWidth = value.indexOf(state.scientific ? 'e' : '.');
        if (intWidth == -1) {
            intWidth = value.length();
        }
        int fracWidth = value.length() - intWidth;
        state.maxIntWidth = Math.max(intWidth, state.maxIntWidth);
        state.maxFracWidth = Math.max(fracWidth, state.maxFracWidth);
        state.minIntWidth = Math.min(intWidth, state.minIntWidth);
        state.minFracWidth = Math.min(fracWidth, state.minFracWidth);
    }

    /**
     * Left-pads to the widest integer part and right-pads to the widest fraction part so the
     * points line up; with maxima 3 and 2, "5.5" becomes "  5.5" and "100" becomes "100  ".
     */
    private static String nextPadded(FormatState state) {
        String value = (String) state.entries.get(state.index++);
        StringBuilder builder = new StringBuilder();

        int intWidth = value.indexOf(state.scientific ? 'e' : '.');
        if (intWidth == -1) {
            intWidth = value.length();
        }
        int fracWidth = value.length() - intWidth;
        for (int i = intWidth; i < state.maxIntWidth; ++i) {
            builder.append(' ');
        }
        builder.append(value);
        for (int i = fracWidth; i < state.maxFracWidth; ++i) {
            builder.append(' ');
        }

        return builder.toString();
    }
}
