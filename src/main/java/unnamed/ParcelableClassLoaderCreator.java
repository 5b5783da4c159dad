package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Creator dispatcher when ClassLoaderCreator interface is available
 * 
 */
class ParcelableClassLoaderCreator<T> implements Parcelable.ClassLoaderCreator<T> {

	private final ParcelableReader<T> reader;

	public ParcelableClassLoaderCreator(ParcelableReader<T> reader) {
		this.reader = reader;
	}

	/**
	 * The single-argument form passes null. The two-argument form forwards the loader the platform
	 * supplies.
	 */
	@Override
	public T createFromParcel(Parcel in) {
		return reader.createFromParcel(in, null);
	}

	@Override
	public T createFromParcel(Parcel in, ClassLoader loader) {
		return reader.createFromParcel(in, loader);
	}

	@Override
	public T[] newArray(int size) {
		return reader.newArray(size);
	}
}
