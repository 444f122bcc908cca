/*
 * Iterator split into reading the current item and then moving past it; next() does both, in that
 * order.
 */
package targeting;

import java.util.Iterator;

public interface Cursor extends Iterator { 
	Object current();
	void advance();
	@Override
	default Object next() {
		var value = current();
		advance();
		return value;
	}
}
