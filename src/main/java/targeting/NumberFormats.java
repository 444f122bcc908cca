package targeting;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.text.NumberFormat;
import java.util.Locale;

/**
 * The number formats ArrayFormatter writes values with: plain, and scientific with a lowercase e.
 */
final class NumberFormats {
    static final NumberFormat BASIC = NumberFormat.getInstance(Locale.ROOT);
    static final DecimalFormat SCIENTIFIC = precisionFormat(1, 3);

    static {
        BASIC.setGroupingUsed(false);
    }

    /**
     * A scientific format with the given number of integer and fraction digits, at least one
     * integer digit.
     */
    static DecimalFormat precisionFormat(int intDigits, int fracDigits) {
        DecimalFormatSymbols symbols = DecimalFormatSymbols.getInstance(Locale.ENGLISH);
        symbols.setExponentSeparator("e");
        String pattern = "0".repeat(Math.max(1, intDigits)) + "." + "#".repeat(Math.max(0, fracDigits)) + "E0";
        return new DecimalFormat(pattern, symbols);
    }
}
