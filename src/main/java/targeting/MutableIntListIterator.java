/*
 * Index-based iterator over a MutableIntList that reads the list's size afresh on each hasNext and
 * sends remove to the list's removeLast.
 */
package targeting;

final class MutableIntListIterator implements MutableIntIterator {
	private int index;
	private MutableIntList list;
	
	MutableIntListIterator(MutableIntList list) {
		this.list = list;
		// The index starts at -1 so that the constructor's advance lands on 0.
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
	@Override
	public final void remove() {
		list.removeLast();
	}	
}
