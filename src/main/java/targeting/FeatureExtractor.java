/*
 * Turns a robot and wave into a fixed nine-element weighted feature vector, then passes it through
 * MathUtil.sanitizeMatrix.
 */
package targeting;

public final class FeatureExtractor implements FeatureVectorSource {
   public FeatureExtractor() {
      super();
   }

   @Override
   public final double[] extract(RobotInfo robot, GunWave wave) {
      double speedTerm = Math.abs(robot.speed) * 0.3428935699473776;
      double accelTerm = Math.abs(robot.acceleration * wave.bin) * 18.49596872417587;
      double directionTerm = Math.abs(wave.direction) * 3.4729119429689557;
      double velocityTerm = wave.velocity * 0.00391771622837251;
      // Time and room terms use 1/(1+x/k), which gives the full weight at zero and falls toward
      // zero as x grows; for example, a moveTime of 14 gives half of 4.06, about 2.03.
      double moveTimeTerm = 1.0D / (1.0D + robot.moveTime / 14.0D) * 4.061829966307457;
      // A stopTime below 1 is raised to 1, so this term never exceeds its weight.
      double stopTimeTerm = 1.0D / Math.max(1.0D, robot.stopTime) * 3.6529463789502263;
      double forwardRoomTerm = 1.0D / (1.0D + robot.forwardRoom / 200.0D) * 4.366930947196049;
      double backwardRoomTerm = 1.0D / (1.0D + robot.backwardRoom / 200.0D) * 5.241883021936729;
      double escapeAngleTerm = 1.0D / (1.0D + wave.maxEscapeAngle / 200.0D) * 5.195920831228109;
      double[] features = new double[]{speedTerm, accelTerm, directionTerm, velocityTerm, moveTimeTerm, stopTimeTerm, forwardRoomTerm, backwardRoomTerm, escapeAngleTerm};
      return MathUtil.sanitizeMatrix(features);
   }
}
