package targeting;

/**
 * Creates and holds the shared wave and bounds services.
 */
public final class ServiceHub {

    public final SurfingModule coreModule;
    final BulletWaveSource waveRegistry;
    public final WaveQuery waveTracker;
    public final GunWaveQuery gunWaves;
    public final BoundsProvider errorBounds;
    final BoundsProvider segmentBounds;
    public final ValueSlot scoreboard;

    /**
     * Registration order matters because later services use earlier ones. The flag view needs
     * waveRegistry, which must therefore exist before it is assigned.
     */
    public ServiceHub(ComponentRegistry context, BattleField battlefield, DangerModel danger) {
        coreModule = context.register(new SurfingModule(context, battlefield, danger));
        waveRegistry = (BulletWaveSource) context.register(new WaveRegistry(context, battlefield));
        coreModule.flagView.registry = waveRegistry;
        context.register(new WaveDetector(context, battlefield));
        waveTracker = (WaveQuery) context.register(new WaveStore(context));
        context.register(new GunAimTracker(context, battlefield));
        gunWaves = (GunWaveQuery) context.register(new GunWaveStore(context));
        errorBounds = context.register(new ErrorBoundsCache(battlefield.getModel()));
        segmentBounds = context.register(new SegmentCache(battlefield.getModel()));
        // The scoreboard is not registered with the context; it is only handed to the danger
        // model.
        scoreboard = new ValueHolder();
        danger.setTarget(scoreboard);
    }
}
