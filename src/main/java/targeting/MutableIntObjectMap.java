/*
 * IntObjectMap with write operations added: put, remove, clear and a computeIfAbsent whose factory
 * receives the key.
 */
package targeting;

import java.util.function.IntFunction;

public interface MutableIntObjectMap extends IntObjectMap {
	public int size();
	public void clear();
	public Object get(int key);
	public Object put(int key, Object value);
	public Object remove(int key);
	public Object computeIfAbsent(int key, IntFunction factory);
}
