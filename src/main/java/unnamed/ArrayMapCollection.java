package unnamed;

import android.support.v4.util.ArrayMap;

import java.util.Map;

/**
 * A decorator utility class for ArrayMap that returns data from a mapped
 * collection.
 */

public class ArrayMapCollection extends MapCollections {

	final ArrayMap map;

	public ArrayMapCollection(ArrayMap arraymap) {
		map = arraymap;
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
	protected int indexOfKey(Object obj) {
		// indexOfKey takes a null key too.
		return map.indexOfKey(obj);
	}

	@Override
	protected int indexOfValue(Object obj) {
		for (int i = 0; i < map.size(); i++) {
			if (obj == null ? map.valueAt(i) == null : obj.equals(map.valueAt(i))) {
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
	protected void putEntry(Object obj, Object obj1) {
		map.put(obj, obj1);
	}

	@Override
	protected Object setValueAt(int i, Object obj) {
		return map.setValueAt(i, obj);
	}

	@Override
	protected void removeAt(int i) {
		map.removeAt(i);
	}

	@Override
	protected void clearMap() {
		map.clear();
	}

}
