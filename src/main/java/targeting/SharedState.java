/*
 * Global static fields that any code may read or overwrite; all start false or null.
 */
package targeting;

import java.util.function.Supplier;

public final class SharedState {
    public static boolean enabled = false;
    public static boolean verbose = false;
    public static Object lastValue = null;
    public static Boolean cachedFlag = null;
    public static DangerModel handler = null;
    public static Supplier supplier = null;
}
