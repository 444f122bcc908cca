package targeting;

import java.util.HashMap;
import java.util.Map;

/**
 * A planned wave that keeps each gun's aim.
 */
public final class VirtualWave extends BaseLayer implements VirtualWaveView {
    Map aimsByGun;

    public VirtualWave(Snapshot state, LayerSpec center) {
        super(state, center);
        this.aimsByGun = new HashMap();
    }
}
