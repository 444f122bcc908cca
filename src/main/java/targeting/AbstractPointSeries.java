/*
 * Gives every cursor-based point series shared toString, hashCode and equals, each walking
 * cursor() once in the hasNext, x, y, advance order. Equality and hashing depend only on the
 * sequence of coordinates, so two series of different classes that hold the same points compare
 * equal.
 */
package targeting;

import java.util.StringJoiner;

public abstract class AbstractPointSeries implements PointSeries {
    public String toString() {
        // Renders each point as <x, y> inside brackets; with the grouping-free Locale.ROOT format,
        // points (1.0, 2.5) and (3.0, 4.0) give [<1, 2.5>, <3, 4>].
        StringJoiner stringJoiner = new StringJoiner(", ", "[", "]");
        PointCursor cursor = cursor();
        while (cursor.hasNext()) {
            double x = cursor.x();
            String formattedX = TextFormat.numberFormat.format(x);
            double y = cursor.y();
            String formattedY = TextFormat.numberFormat.format(y);
            String pair = new StringBuilder().append('<').append(formattedX).append(", ").append(formattedY).append('>').toString();
            stringJoiner.add(pair);
            cursor.advance();
        }
        return stringJoiner.toString();
    }

    public int hashCode() {
        int hashCode = 1;
        PointCursor cursor = cursor();
        while (cursor.hasNext()) {
            // Each point adds the XOR of its two coordinates' normalized bit hashes, so (1, 2) and
            // (2, 1) contribute the same value; the order of points still matters through the
            // factor 31.
            hashCode = hashCode * 31 + (Long.hashCode(MathUtil.doubleBitsNormalized(cursor.x())) ^ Long.hashCode(MathUtil.doubleBitsNormalized(cursor.y())));
            cursor.advance();
        }
        return hashCode;
    }

    public boolean equals(Object obj) {
        boolean result;

        if (obj == this) {
            result = true;
        } else {
            if (obj instanceof PointSeries) {
                PointCursor thisCursor = cursor();
                PointCursor otherCursor = ((PointSeries) obj).cursor();
                while (true) {
                    if (!thisCursor.hasNext() || !otherCursor.hasNext()) {
                        break;
                    }

                    // Uses !=, so NaN coordinates make two series unequal and 0.0 matches -0.0,
                    // as in hashCode.
                    if (thisCursor.x() != otherCursor.x()) {
                        return false;
                    }

                    if (thisCursor.y() != otherCursor.y()) {
                        return false;
                    }

                    thisCursor.advance();
                    otherCursor.advance();
                }

                // Equal only when both cursors ran out together; a shorter series that matches the
                // other's prefix is unequal.
                result = !(thisCursor.hasNext() || otherCursor.hasNext());
            } else {
                result = false;
            }
        }

        return result;
    }
}
