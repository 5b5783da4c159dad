/*
 * Always returns the ClassLoader-aware creator, at any API level, wrapping the given callbacks.
 */
package unnamed;

import android.os.Parcelable;
import android.support.v4.os.ParcelableCompatCreatorCallbacks;

/**
 * Helper for Parcelable creation
 */
class ParcelableCompat {
	static <T> Parcelable.Creator<T> createCreator(ParcelableCompatCreatorCallbacks<T> callbacks) {
		return new ParcelableClassLoaderCreator<>(callbacks);
	}

}
