package targeting;

/**
 * Creates and holds the shared wave and bounds services.
 */
public final class ServiceHub {

    public final SurfingModule coreModule;
    final WaveCollection2 sensorModule;
    public final WaveQuery waveTracker;
    public final GunWaveQuery radarControl;
    public final BoundsProvider energyModel;
    final BoundsProvider gunModel;
    public final ValueSlot scoreboard;

    /**
     * Registration order matters because later services use earlier ones. The flag view needs
     * sensorModule, which must therefore exist before it is assigned.
     */
    public ServiceHub(Context2 context, BattleField battlefield, DangerModel danger) {
        coreModule = (SurfingModule) context.register(new SurfingModule(context, battlefield, danger));
        sensorModule = (WaveCollection2) context.register(new WaveRegistry(context, battlefield));
        coreModule.flagView.registry = sensorModule;
        context.register(new WaveDetector(context, battlefield));
        waveTracker = (WaveQuery) context.register(new WaveStore(context));
        context.register(new GunAimTracker(context, battlefield));
        radarControl = (GunWaveQuery) context.register(new GunWaveStore(context));
        energyModel = (ErrorBoundsCache) context.register(new ErrorBoundsCache(battlefield.getModel()));
        gunModel = (SegmentCache) context.register(new SegmentCache(battlefield.getModel()));
        // The scoreboard is not registered with the context; it is only handed to the danger
        // model.
        scoreboard = new ValueHolder();
        danger.setTarget(scoreboard);
    }
}
