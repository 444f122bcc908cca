package targeting;

import java.util.function.Supplier;

/**
 * Calls the delegate once and caches a non-null result.
 * 只调用一次委托并缓存非空结果。
 */
public final class LazySupplier implements Supplier {
    private final Supplier delegate;
    private Object cached;

    public LazySupplier(Supplier delegate) {
        this.delegate = delegate;
    }

    @Override public final Object get() {
        if (cached == null) {
            // A null result is not cached, so the delegate runs again on the next call.
            cached = delegate.get();
        }
        return cached;
    }
}
