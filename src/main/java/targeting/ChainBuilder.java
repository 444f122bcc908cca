/*
 * Wires the surfing chain by registering each stage with the component registry and passing
 * earlier stages into later ones. It returns the outermost adapter. Gun-system prediction, the
 * scan path finder and the wave simulator feed the state interpolator. The interpolator and the
 * shared wave set feed candidate selection, and a surfing strategy over the wave problem is the
 * primary danger source. A switching surfer combines that primary source with an optional
 * fallback.
 */
package targeting;

/**
 * Builds the surf chain that combines prediction, waves, and danger selection.
 */
public final class ChainBuilder {

    public static TrailSource build(ComponentRegistry context, BattleField battlefield, ServiceHub hub, DangerModel danger) {

        CombinedWaveSource waveManager = hub.coreModule.waveSet;

        // The gun system is registered once and used as the prediction factory for the
        // interpolator.
        PredictorFactory predictor = (PredictorFactory) context.register(
                new GunSystem(context, battlefield, hub.waveTracker, hub.gunWaves, hub.segmentBounds, danger));

        ScanPathFinder scanPath = context.register(new ScanPathFinder(battlefield));
        WaveSimulator simulator = context.register(new WaveSimulator(battlefield, hub.waveRegistry));
        StateInterpolator interpolator = context.register(
                new StateInterpolator(battlefield, predictor, scanPath, simulator));
        PolicyFactory candidates = (PolicyFactory) context.register(
                new CandidateSelector(battlefield, waveManager, interpolator, DangerPolicy::create, danger));
        Problem problem = (Problem) context.register(new WaveSource(battlefield, danger));
        DangerSource primary = (DangerSource) context.register(
                new SurfingStrategy(battlefield, problem, candidates));

        // The fallback surfer is built only when the robot count is not one. It uses a waypoint
        // problem and CostEstimator-based candidates, while sharing the interpolator, the wave set
        // and the danger model. With exactly one robot it stays null.
        DangerSource fallback = battlefield.getRobotCount() != 1
                ? (DangerSource) context.register(new SurfingStrategy(
                        battlefield,
                        context.register(new WaypointProblem(battlefield)),
                        (PolicyFactory) context.register(new CandidateSelector(
                                battlefield,
                                waveManager,
                                interpolator,
                                CostEstimator::new,
                                danger))))
                : null;

        // The switching surfer receives the fallback even when it is null.
        DangerSource current = (DangerSource) context.register(
                new SwitchingSurfer(battlefield, primary, fallback));

        return (TrailSource) context.register(
                new SurfRobotAdapter(battlefield, current));
    }
}
