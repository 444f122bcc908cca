/*
 * Wave built ahead of a shot, holding each gun's AimResult keyed by gun in a HashMap.
 */
package targeting;

import java.util.HashMap;
import java.util.Map;

public final class VirtualWave extends AbstractTrack implements VirtualWaveView {
    Map aimsByGun;

    public VirtualWave(BulletSnapshot state, Vec2 center) {
        super(state, center);
        this.aimsByGun = new HashMap();
    }
}
