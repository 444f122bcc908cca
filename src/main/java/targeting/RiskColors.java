package targeting;

import java.awt.Color;

public final class RiskColors {
    /**
     * Converts a risk ratio to color: white for NaN, gray for infinity, green for 0,
     * and a hue from cyan to red for (0, 1].
     * 将风险比转换为颜色：NaN为白色，无穷为灰色，0为绿色，(0, 1]为从青色到红色的色调。
     */
    public static Color riskColor(double rate) {
        if (Double.isNaN(rate)) { return Color.WHITE; }
        else if (rate == java.lang.Double.POSITIVE_INFINITY) { return Color.GRAY; }
        else if (rate == 0) { return Color.GREEN; }
        else if (0 < rate && rate <= 1) { return java.awt.Color.getHSBColor(
                    (float)(((180. + 180. * rate)) / 360.), 1.f, 1.f); }
        // Negative rates, rates above 1 and negative infinity land here.
        Log.logger.warn("Illegal risk {}", rate);
        return Color.GRAY;
    }
}
