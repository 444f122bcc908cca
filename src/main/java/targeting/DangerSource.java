package targeting;

import java.util.Iterator;

/**
 * A surfer that takes gun control, supplies trail points and paints.
 * 接收炮台控制、提供轨迹点并进行绘制的冲浪者。
 */
public interface DangerSource extends GunControlListener, TrailSource, Paintable {
    /**
     * Default empty iterator; surfers with no trail just inherit this.
     * 默认空迭代器，无轨迹的冲浪者直接继承即可。
     */
    @Override default Iterator points() { return Iterators.emptyIterator(); }
}
