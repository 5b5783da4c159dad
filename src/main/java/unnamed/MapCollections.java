/*
 * Index-based hooks for collection views over a map. A view finds a position with the size and
 * index lookups, then reads or changes the entry there, so one view class can serve any map a
 * subclass binds these hooks to.
 */
package unnamed;

import java.util.Map;

/**
 * The map operations that a collection view over a map reads and changes the map through;
 * ArrayMapCollection supplies them for an ArrayMap. Offset 0 of an entry is its key, 1 its value.
 */
public abstract class MapCollections {

	protected abstract int getSize();

	protected abstract Object getEntry(int index, int offset);

	protected abstract int indexOfKey(Object key);

	protected abstract int indexOfValue(Object value);

	protected abstract Map getMap();

	protected abstract void putEntry(Object key, Object value);

	protected abstract Object setValueAt(int index, Object value);

	protected abstract void removeAt(int index);

	protected abstract void clearMap();
}
