package targeting;

public final class ArrivalTick {
    private static final double firstStepFactor = 3.;

    /**
     * Advances a time value by the step for the given distance; -1 means no time yet.
     * 按给定距离的步长推进时间值；-1表示尚无时间。
     */
    public static long advanceTime(long travelTime, double distance, double gunCoolingRate) {
        if (travelTime == -1) {
            // First step uses a fixed factor 3; a cooling rate of 2 gives ceil(1.5) = 2.
            return MathUtil.ceilTolerant(firstStepFactor / gunCoolingRate);
        } else {
            double factor = Tuning.gunHeat(distance);
            // Later steps add ceil(gunHeat(distance)/gunCoolingRate) to the running time.
            return travelTime + MathUtil.ceilTolerant(factor / gunCoolingRate);
        }
    }
}
