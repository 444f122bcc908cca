package targeting;

import java.util.function.Supplier;

public final class LazySuppliers {
    /**
     * Returns a supplier that caches the instance after calling.
     * 返回一个供应商，该供应商在调用后缓存实例。
     */
    public static Supplier memoize(Supplier source) { return new LazySupplier(source); }
}
