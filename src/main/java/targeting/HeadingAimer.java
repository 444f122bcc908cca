package targeting;

final class HeadingAimer implements Aimer {

    private final Integrator state;
    private final Vector3 actions = new Vector3();

    HeadingAimer(MotionState pred) {
        state = new MotionPlain(pred);
    }

    @Override
    public final MotionState aimAt(MotionState pred) {
        // angle to the target relative to the current heading
        double selfToPrediction = MathUtil.fastBearing(state.getPosition(), pred.getPosition());

        double diff = MathUtil.wrapAngle(selfToPrediction - state.getHeading());
        double headingTarget = Double.POSITIVE_INFINITY;

        // more than 90 degrees off: turn by the opposite angle and reverse
        if (Math.abs(diff) > Math.PI / 2) {
            headingTarget = Double.NEGATIVE_INFINITY;
            diff = MathUtil.wrapAngle(diff + Math.PI);
        }
        // move toward the prediction
        state.advance(actions.set(diff, headingTarget, 8d));
        return state;
    }

    @Override
    public final MotionState currentTarget() {
        return state;
    }

    @Override
    public final Stepper nextStep() {
        // copy starting from the current state
        return new HeadingAimer(state);
    }

}
