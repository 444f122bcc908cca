/*
 * Index-based IntIterator over any IntList; after the constructor's advance the index is 0, and
 * hasNext reads list.size() afresh on every call.
 */
package targeting;

final class IntListIterator implements IntIterator {
	private int index;
	private IntList list;
	
	IntListIterator(IntList list) {
		this.list = list;
		index = -1;
		advance();
	}

	private void advance() {
		++index;
	}

	@Override
	public final int next() {
		var value = list.get(index);
		advance();
		return value;
	}

	@Override
	public final boolean hasNext() {
		return index < list.size();
	}
}
