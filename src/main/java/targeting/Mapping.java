package targeting;

import java.util.function.Function;

/**
 * A λ-abstraction.
 * λ抽象。
 * @see Function
 */
public interface Mapping extends Function {

}
