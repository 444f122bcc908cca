/*
 * Fetches a series from a supplier and keeps it until the index supplier returns a different
 * index; count and getEstimate fetch only on first use.
 */
package targeting;

import java.util.function.IntSupplier;
import java.util.function.Supplier;

public final class LazyEstimate implements Estimate {
    private final Supplier supplier;
    private final IntSupplier indexSupplier;
    private PointSeries cached = null;
    /**
     * -1 marks that nothing has been fetched yet.
     */
    private int cachedIndex = -1;

    public LazyEstimate(Supplier supplier, IntSupplier indexSupplier) {
        this.supplier = supplier;
        this.indexSupplier = indexSupplier;
    }

    @Override
    public final int count() {
        if (this.cached == null) {
            this.update();
        }

        return this.cached.size();
    }

    @Override
    public final PointSeries getEstimate() {
        if (this.cached == null) {
            this.update();
        }

        return this.cached;
    }

    @Override
    public final boolean update() {
        int index;
        // A changed index refetches even if the series would be the same; an unchanged one never
        // calls the supplier.
        if (this.cachedIndex != (index = this.indexSupplier.getAsInt())) {
            this.cached = (PointSeries) this.supplier.get();
            this.cachedIndex = index;
            return true;
        } else {
            return false;
        }
    }
}
