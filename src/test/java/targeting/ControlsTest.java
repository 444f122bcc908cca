/*
 * Drives FirePowerController and FireDetector against a dynamic proxy of the engine's
 * IAdvancedRobotPeer. The proxy records each setter call as its name and first argument, in call
 * order, and answers getters from readings. The tests then compare the recorded commands with the
 * commands each control should produce.
 */
package targeting;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.junit.jupiter.api.Test;

import robocode.robotinterfaces.peer.IAdvancedRobotPeer;

/**
 * The gun and movement commands reach the engine's peer as the commands they stand for.
 */
class ControlsTest {
    private final List<String> commands = new ArrayList<>();
    /** What the peer's getters answer, by method name. */
    private final Map<String, Object> readings = new HashMap<>();
    private final IAdvancedRobotPeer peer = (IAdvancedRobotPeer) Proxy.newProxyInstance(getClass().getClassLoader(),
            new Class<?>[] {IAdvancedRobotPeer.class}, (proxy, method, args) -> {
                // Setters are recorded and return null, so the list keeps the exact order in which
                // commands reached the peer.
                if (method.getName().startsWith("set")) {
                    commands.add(method.getName() + " " + args[0]);
                    return null;
                }
                // Getters with no reading answer 0.0.
                return readings.getOrDefault(method.getName(), 0.0);
            });
    private final ColorPalette palette = new ColorPalette(peer);

    @Test
    void gunControlDrivesBodyGunAndRadar() {
        // The power callback is recorded in the same list, so its place after the peer commands is
        // checked too.
        FirePowerController control = new FirePowerController(palette, power -> commands.add("power " + power));
        control.setX(0.5);
        control.setY(100.0);
        // The expected list shows a Z of 9 reaching the engine as a max velocity of 8.
        control.setZ(9.0);
        control.setTurnGun(0.25);
        control.setTurnRadar(-0.75);
        control.recordPower(2.0);
        assertEquals(List.of("setTurnBody 0.5", "setMove 100.0", "setMaxVelocity 8.0", "setTurnGun 0.25",
                "setTurnRadar -0.75", "power 2.0"), commands);
    }

    @Test
    void aRequestedShotFiresNextTickOnceTheGunIsReady() {
        FireDetector detector = new FireDetector(palette);
        readings.put("getTime", 10L);
        readings.put("getEnergy", 50.0);
        detector.recordPower(1.5);
        // Tick 10, energy 50: a power 1.5 shot is requested and nothing is sent yet.
        detector.onTurnEnd();
        // The gun still turns towards its aim on the tick the shot is due: no shot.
        readings.put("getTime", 11L);
        readings.put("getGunTurnRemaining", 0.1);
        detector.onTurnEnd();
        assertEquals(List.of(), commands);

        // A new request, with the gun's turn finished by tick 12, ends with exactly one setFire of
        // the requested power.
        detector.recordPower(1.5);
        readings.put("getTime", 12L);
        readings.put("getGunTurnRemaining", 0.0);
        detector.onTurnEnd();
        assertEquals(List.of("setFire 1.5"), commands);
    }
}
