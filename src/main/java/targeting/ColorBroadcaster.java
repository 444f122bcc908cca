package targeting;

/**
 * Has every registered ColorTarget colour the robot at the start of each round, since each round's
 * peer starts with the default colours.
 */
public final class ColorBroadcaster extends EventBase implements RoundAdapter {
    private final ColorSetter setter;

    public ColorBroadcaster(ColorPalette palette) {
        super(ColorTarget.class);
        // The setter is bound once, but the palette is rebound to each round's peer, so it always
        // reaches the current peer.
        this.setter = palette::applyColor;
    }

    @Override
    public final void onRoundStart() {
        for (ColorTarget target : (Iterable<ColorTarget>) listeners()) {
            target.applyTo(setter);
        }
    }
}
