package targeting;

import java.io.Serializable;

/**
 * A stepper whose nextStep is by default an independent duplicate.
 */
public interface CopyableGenerator extends Stepper, Serializable {

	CopyableGenerator duplicate();

	@Override
	default Stepper nextStep() {
		return duplicate();
	}
}
