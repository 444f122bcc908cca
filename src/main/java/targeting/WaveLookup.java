/*
 * Provides wave access plus findWave, which matches a Robocode bullet to a wave. A match needs the
 * same owner, a power within 0.01, and a distance from the wave center within 50 of the wave's
 * travelled distance. The first match is returned, or null if none exists.
 */
package targeting;

import java.util.Collection;

import robocode.Bullet;

public interface WaveLookup {
    Collection getWaves();

    WaveGeometry newWave(BulletSnapshot source, Vec2 point);

    static WaveGeometry findWave(WaveLookup waves, int owner, Bullet bullet, long time) {
        for (WaveGeometry wave : (Collection<WaveGeometry>) waves.getWaves()) {
            if (wave.getCount() != owner) continue;

            double passed = wave.distanceTravelled(time),
                power = wave.getBulletPower();
            if (Math.abs(power - bullet.getPower()) < 0.01) {
                double distance = MathUtil.distanceTo(wave.getCenter(), bullet.getX(), bullet.getY());
                if (passed >= 0 && Math.abs(passed - distance) < 50) {
                    return wave;
                }
            }
        }
        return null;
    }
}
