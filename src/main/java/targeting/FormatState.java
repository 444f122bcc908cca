/*
 * Scratch state for one ArrayFormatter call: measured strings, width extremes and read position.
 * clear resets the entries and widths but keeps index, depth and the chosen notation.
 */
package targeting;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

final class FormatState {
    List entries = new ArrayList();
    int maxIntWidth;
    int maxFracWidth;
    int minIntWidth;
    int minFracWidth;
    int index = 0;
    int depth;
    boolean scientific = false;
    DecimalFormat decimalFormat = null;

    final void clear() {
        entries.clear();
        maxIntWidth = 0;
        maxFracWidth = 0;
        minIntWidth = 0;
        minFracWidth = 0;
    }
}
