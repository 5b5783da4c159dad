package unnamed;

import android.support.v4.util.ArrayMap;

import java.util.Map;

/**
 * A decorator utility class for ArrayMap that returns data from a mapped
 * collection.
 */

public class ArrayMapCollection extends MapCollections {

	final ArrayMap map;

	public ArrayMapCollection(ArrayMap map) {
		this.map = map;
	}

	@Override
	protected int getSize() {
		return map.size();
	}

	/**
	 * Offset 0 reads the key at index, offset 1 its value. For example, index 3 with offset 1 reads
	 * the fourth entry's value.
	 */
	@Override
	protected Object getEntry(int index, int offset) {
		// 键值交替存放：偶数位为键，奇数位为值
		return offset == 0 ? map.keyAt(index) : map.valueAt(index);
	}

	@Override
	protected int indexOfKey(Object key) {
		// indexOfKey takes a null key too.
		return map.indexOfKey(key);
	}

	@Override
	protected int indexOfValue(Object value) {
		for (int i = 0; i < map.size(); i++) {
			if (value == null ? map.valueAt(i) == null : value.equals(map.valueAt(i))) {
				return i;
			}
		}
		return -1;
	}

	@Override
	protected Map getMap() {
		return map;
	}

	@Override
	protected void putEntry(Object key, Object value) {
		map.put(key, value);
	}

	@Override
	protected Object setValueAt(int index, Object value) {
		return map.setValueAt(index, value);
	}

	@Override
	protected void removeAt(int index) {
		map.removeAt(index);
	}

	@Override
	protected void clearMap() {
		map.clear();
	}

}
