package targeting;

import java.io.Serializable;

/**
 * A stepper whose next2 is by default an independent duplicate.
 */
public interface CopyableGenerator extends Stepper, Serializable {

	CopyableGenerator duplicate();

	@Override
	default Stepper next2() {
		return duplicate();
	}
}
