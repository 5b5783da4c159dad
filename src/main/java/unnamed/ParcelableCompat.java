package unnamed;

import android.os.Parcelable;

/**
 * Helper for Parcelable creation
 */
class ParcelableCompat {
	/**
	 * Called only from API 13 on, where ClassLoaderCreator exists.
	 */
	static <T> Parcelable.Creator<T> createCreator(ParcelableReader<T> reader) {
		return new ParcelableClassLoaderCreator<>(reader);
	}

}
