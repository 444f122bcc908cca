package targeting;

public final class ArrivalTick {
    private static final double firstStepFactor = 3.;

    /**
     * Advances a fire time by the gun's cooling time for the given bullet power; -1 means no time yet.
     * 按给定子弹威力的枪管冷却时间推进开火时间；-1表示尚无时间。
     */
    public static long advanceTime(long fireTime, double bulletPower, double gunCoolingRate) {
        if (fireTime == -1) {
            // First step uses a fixed factor 3; a cooling rate of 2 gives ceil(1.5) = 2.
            return MathUtil.ceilTolerant(firstStepFactor / gunCoolingRate);
        } else {
            double factor = Tuning.gunHeat(bulletPower);
            // Later steps add ceil(gunHeat(bulletPower)/gunCoolingRate) to the running time.
            return fireTime + MathUtil.ceilTolerant(factor / gunCoolingRate);
        }
    }
}
