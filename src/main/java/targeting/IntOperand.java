package targeting;

import java.util.function.IntBinaryOperator;

/**
 * An int value usable as an IntBinaryOperator that ignores its operands.
 * 可用作忽略操作数的IntBinaryOperator的整数值。
 */
public interface IntOperand extends IntBinaryOperator {
    /**
     * Calculates value of this expression.
     * 计算该表达式的值。
     */
    int compute();
    /**
     * Both operands are ignored.
     */
    @Override default int applyAsInt(int left, int right) { return compute(); }
}
