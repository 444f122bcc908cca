package targeting;

public interface BulletRecord2 extends BulletStats, TimedState2 {
}
