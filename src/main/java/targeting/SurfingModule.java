/*
 * Builds and registers the surfing components in dependency order: the bin range, the danger map
 * that uses it, the bullet hit tracker and the wave generator. A WaveView then combines their
 * waves. Components constructed with this module read its fields when their callbacks run. The hit
 * tracker's addWave method is registered as the EnemyFireListener.
 */
package targeting;

public final class SurfingModule {
    public final BinRange waveFactory;
    public final DangerMap dangerMap;
    final BulletHitTracker bulletTracker;
    final EnemyFireNotifier fireNotifier;
    public final CombinedWaveSource waveSet;
    public final WaveGenerator flagView;

    public SurfingModule(ComponentRegistry context, BattleField robot, DangerModel model) {
        waveFactory = context.register(new BinRange(context, robot, model));
        dangerMap = context.register(new DangerMap(context, robot, waveFactory, model));
        bulletTracker = context.register(new BulletHitTracker(context, robot));
        flagView = context.register(new WaveGenerator(robot));
        waveSet =
            new WaveView(
                bulletTracker.waves.getPayloads(), dangerMap, dangerMap, flagView);
        context.register(new ScanTracker(robot));
        context.register(new BulletTracker(context, robot));
        context.register(new WaveManager(context, robot, waveSet, dangerMap));
        fireNotifier = context.register(new EnemyFireNotifier(robot));
        context.register(new WaveCompletion(this));
        context.register(new WaveHitListener(this));
        context.register((EnemyFireListener) bulletTracker::addWave);
        context.register(new BulletHitProcessor(this));
    }
}
