package targeting;

import java.util.List;

/**
 * One tick's surfing inputs: own state, the waves to dodge with their curves, the future waves.
 */
public final class StrategyContext {
    final StatusSnapshot state;
    final List waves;
    final List curves;
    final List views;
    final DangerModel options;

    /**
     * The lists are kept as given, not copied, so later changes by the caller show through.
     */
    StrategyContext(StatusSnapshot state, List waves, List curves, List views, DangerModel options) {
        this.state = state;
        this.waves = waves;
        this.curves = curves;
        this.views = views;
        this.options = options;
    }
}
