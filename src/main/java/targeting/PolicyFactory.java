/*
 * Lists the policies for a mode and builds one from a selection.
 */
package targeting;

import java.util.List;

public interface PolicyFactory {
    List listPolicies(boolean mode);

    Policy create(boolean mode, List selector);
}
