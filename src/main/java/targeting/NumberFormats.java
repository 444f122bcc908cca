package targeting;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.text.NumberFormat;
import java.util.Locale;

/**
 * The number formats ArrayFormatter writes values with: plain, and scientific with a lowercase e.
 */
final class NumberFormats {
    /**
     * Locale.ROOT keeps a dot decimal separator whatever the platform locale; grouping is turned
     * off below, so large values print with no separators.
     */
    static final NumberFormat BASIC = NumberFormat.getInstance(Locale.ROOT);
    /**
     * Up to three fraction digits, with trailing zeros dropped; e.g. 1500 prints as 1.5e3.
     */
    static final DecimalFormat SCIENTIFIC = new DecimalFormat("0.###E0", symbols());

    static {
        BASIC.setGroupingUsed(false);
    }

    /**
     * A scientific format whose mantissas all have the given number of fraction digits and whose
     * exponents the given number of digits, so that columns line up.
     */
    static DecimalFormat precisionFormat(int fractionDigits, int exponentDigits) {
        // E.g. precisionFormat(2, 2) builds the pattern 0.00E00, which prints 1234.5 as 1.23e03.
        String mantissa = fractionDigits > 0 ? "0." + "0".repeat(fractionDigits) : "0";
        // The exponent gets at least one digit, since an E with no digits is a malformed pattern.
        String pattern = mantissa + "E" + "0".repeat(Math.max(1, exponentDigits));
        return new DecimalFormat(pattern, symbols());
    }

    private static DecimalFormatSymbols symbols() {
        DecimalFormatSymbols symbols = DecimalFormatSymbols.getInstance(Locale.ENGLISH);
        symbols.setExponentSeparator("e");
        return symbols;
    }
}
