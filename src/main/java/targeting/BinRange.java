package targeting;

import java.util.function.IntFunction;

/**
 * Provides per-robot bullet powers capped by the robot's energy.
 */
public final class BinRange implements GuessFactorRange {
  public final IntFunction binsByIndex;
  final DangerModel stats;
  private final BattleField robot;

  public BinRange(ComponentRegistry ctx, BattleField robot, DangerModel stats) {
    this.robot = robot;
    // One Bin per robot index, created lazily and refreshed through the context.
    binsByIndex = RefreshableArray.create(ctx, (int i) -> new Bin(this, i));
    this.stats = stats;
  }

  public final @Override double getLastPower(int i) {
    // The energy is capped by the bin's last power; that is always 3.0 after refresh.
    return MathUtil.min(
        robot.stateOf(i).energy(), ((Bin) binsByIndex.apply(i)).lastPower);
  }

  public final @Override double getSmoothedPower(int i) {
    // Caps the energy by the bin's smoothed power.
    return MathUtil.min(
        robot.stateOf(i).energy(), ((Bin) binsByIndex.apply(i)).smoothedPower);
  }
}
