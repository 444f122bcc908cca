/*
 * Builds the robot's component graph. createController registers each part with the registry in a
 * fixed order: the world, fire detection and fire-power control, status and energy tracking, wave
 * surfing, a feature-based gun selector, trail building, several guns and renderers, and logging.
 * Some objects are linked after they are built, either through fields on the world or through
 * static fields on SharedState and Profiler. The method returns only a marker, so the registry is
 * what holds the components.
 */
package aaa.r;

import targeting.DuelGun;
import targeting.Strategy;
import targeting.LinearStrategy;
import targeting.CircularStrategy;
import targeting.FirePowerSelector;
import targeting.Gun;
import targeting.BaseRobot;
import targeting.HistoryTracker;
import targeting.SnapshotView;
import targeting.ChainBuilder;
import targeting.ServiceHub;
import targeting.ShotProfiles;
import targeting.GcScheduler;
import targeting.AimerFactory;
import targeting.NullGunHooks;
import targeting.GunControl;
import targeting.FirePowerController;
import targeting.ShotTimeSink;
import targeting.FireDetector;
import targeting.RobotWorld;
import targeting.EnergyTracker;
import targeting.Settleable;
import targeting.SharedState;
import targeting.RobotStatusTracker;
import targeting.RoundLifecycle;
import targeting.MoveNotifier;
import targeting.FireTracker;
import targeting.PaintDispatcher;
import targeting.WallHitTracker;
import targeting.WaveSurfer;
import targeting.DangerModel;
import targeting.GunRenderer;
import targeting.Aggregator;
import targeting.GunAimer;
import targeting.RankedGun;
import targeting.SegmentedGun;
import targeting.GlobalState;
import targeting.ComponentAdapter;
import targeting.NilComponent;
import targeting.ExtendedComponent;
import targeting.HitTracker;
import targeting.ActionCounter;
import targeting.TrailRenderer;
import targeting.StatusLogger;
import targeting.SkipTurnTracker;
import targeting.ColorBroadcaster;
import targeting.Profiler;
import targeting.TrailSource;
import targeting.WaveTracker;
import targeting.AccelerationFeature;
import targeting.TurnFeature;
import targeting.PositionFeature;
import targeting.DistanceFeature;
import targeting.GunSelector;
import targeting.Controller;
import targeting.ComponentRegistry;
import targeting.DefaultMarker;
import targeting.ColorPalette;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public final class ScalarR extends BaseRobot {

    @Override
    public final Controller createController(ComponentRegistry ctx, ColorPalette palette) {
        // This only asks the JVM for a garbage collection before the graph is built, and the JVM
        // may ignore the request.
        System.gc();
        // The value that register returns is used as the component itself, so each later
        // constructor gets the registered instance.
        RobotWorld world = ctx.register(new RobotWorld(ctx, palette));
        ShotTimeSink shotTimes = ctx.register(new FireDetector(palette));
        // The FireDetector built on the line above is passed in here as the ShotTimeSink.
        GunControl gunControl = ctx.register(new FirePowerController(palette, shotTimes));
        SnapshotView snapshot = ctx.register(new RobotStatusTracker(gunControl));
        // These fields are assigned after construction because the snapshot and settled state
        // depend on objects built from world.
        world.snapshot = snapshot;

        ctx.register(new RoundLifecycle(palette.getNumRounds()));
        ctx.register(new MoveNotifier(gunControl));

        ctx.register(new PaintDispatcher());
        ctx.register(new WallHitTracker(snapshot));

        Settleable settledState = ctx.register(new EnergyTracker(snapshot));
        // settledState is set before FireTracker and WaveSurfer receive the world, so both see the
        // field filled when they are built.
        world.settledState = settledState;
        ctx.register(new FireTracker(world));
        // Profiler.robot is static, so each call to createController replaces the world it points
        // to.
        Profiler.robot = world;
        DangerModel danger = ctx.register(new WaveSurfer(ctx, world));
        // SharedState.handler is also static, and it points to the same WaveSurfer that ServiceHub
        // receives.
        SharedState.handler = danger;
        ServiceHub services = new ServiceHub(ctx, world, danger);

        GunSelector gun = ctx.register(new GunSelector(world));
        // The four features are added to the selector in this order: distance, position,
        // acceleration and turn.
        gun.addAimer(new DistanceFeature(world));
        gun.addAimer(new PositionFeature(world));
        gun.addAimer(new AccelerationFeature(world));
        gun.addAimer(new TurnFeature(world));

        ExtendedComponent waveStats = ctx.register(new WaveTracker(world, gun, NilComponent.NIL));
        ctx.register(new ComponentAdapter(waveStats));

        // The one trail source built here is shared by TrailRenderer and GunAimer.
        TrailSource trailSource = ChainBuilder.build(ctx, world, services, danger);

        AimerFactory aimerFactory = ctx.register(new NullGunHooks());
        // Only yields a tracker while the shared flag is set and the current state allows it.
        SharedState.supplier = () -> {
            // GlobalState.current is read on every call to the supplier rather than once at build
            // time. When the condition fails, the supplier returns null, so callers must handle
            // null.
            if (SharedState.enabled && GlobalState.current.getMode().isTrailing())
                return new HistoryTracker(aimerFactory.createAimer(GlobalState.current.getModel()));
            return null;
        };
        ctx.register(new TrailRenderer(world, trailSource));
        Aggregator aggregator = ctx.register(new FirePowerSelector(world, services.coreModule.waveFactory, services.scoreboard, danger));
        GunAimer unifiedAimer = ctx.register(new GunAimer(world, trailSource));

        List<RankedGun> duelGuns = new ArrayList<>();
        // The strategies are listed circular first and then linear. This gun uses the same
        // scoreboard that the FirePowerSelector gets.
        duelGuns.add(ctx.register(new DuelGun(ctx, world, services.waveTracker,
                services.gunWaves, unifiedAimer, services.errorBounds,
                Arrays.asList(new DuelGun.Strategy[]{new CircularStrategy(), new LinearStrategy()}),
                services.scoreboard)));

        // guns is passed in empty, so duelGuns holds the only gun given to SegmentedGun.
        List<RankedGun> guns = new ArrayList<>();
        // The SegmentedGun is registered first, and then GunRenderer wraps that registered
        // instance.
        ctx.register(new GunRenderer(ctx.register(new SegmentedGun(ctx, world,
                aggregator, guns, duelGuns))));

        ctx.register(new Gun(world, null));
        ctx.register(new HitTracker());

        ctx.register(new ActionCounter(world));
        ctx.register(new SkipTurnTracker(world));
        ctx.register(new StatusLogger());

        ctx.register(new ColorBroadcaster(palette));
        ctx.register(new ShotProfiles(world));
        ctx.register(new GcScheduler(world));

        // Components are reached through the registry and not through this return value.
        return new DefaultMarker();
    }
}
