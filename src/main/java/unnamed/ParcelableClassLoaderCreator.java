/*
 * Parcelable creator that forwards to ParcelableCompatCreatorCallbacks, passing on the ClassLoader
 * the platform supplies.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;
import android.support.v4.os.ParcelableCompatCreatorCallbacks;

/**
 * Creator dispatcher when ClassLoaderCreator interface is available
 * 
 */
class ParcelableClassLoaderCreator<T> implements Parcelable.ClassLoaderCreator<T> {

	private final ParcelableCompatCreatorCallbacks<T> callbacks;

	public ParcelableClassLoaderCreator(ParcelableCompatCreatorCallbacks<T> callbacks) {
		this.callbacks = callbacks;
	}

	@Override
	public T createFromParcel(Parcel in) {
		// Parcel uses this form when it has no ClassLoader to give, so the callbacks must accept a
		// null loader.
		return callbacks.createFromParcel(in, null);
	}

	@Override
	public T createFromParcel(Parcel in, ClassLoader loader) {
		return callbacks.createFromParcel(in, loader);
	}

	@Override
	public T[] newArray(int size) {
		return callbacks.newArray(size);
	}
}
