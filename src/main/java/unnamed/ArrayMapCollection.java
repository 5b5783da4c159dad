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
		return map.h;
	}

	/**
	 * Slot is index * 2 + offset. For example, index 3 with offset 1 reads slot 7, the fourth
	 * entry's value.
	 */
	@Override
	protected Object getEntry(int index, int offset) {
		// 键值交替存放：偶数位为键，奇数位为值
		return map.g[(index << 1) + offset];
	}

	@Override
	protected int indexOfKey(Object obj) {
		// A null key has no hashCode, so it takes the separate null lookup.
		return obj != null ? ((BaseArrayMap) (map)).indexOf(obj, obj.hashCode()) : ((BaseArrayMap) (map)).indexOfNull();
	}

	@Override
	protected int indexOfValue(Object obj) {
		return ((BaseArrayMap) (map)).indexOfValue(obj);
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
		return map.a(i, obj);
	}

	@Override
	protected void removeAt(int i) {
		map.d(i);
	}

	@Override
	protected void clearMap() {
		map.clear();
	}

}
