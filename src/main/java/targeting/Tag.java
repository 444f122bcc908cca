package targeting;

/**
 * Makes the shot bounds for a robot's motion, its wave and a gun's shot shape.
 */
public interface Tag {
    ProfileBounds create(RobotInfo robot, GunWave wave, ShotShape gun);
}
