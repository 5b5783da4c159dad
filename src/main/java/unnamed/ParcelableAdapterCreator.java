package unnamed;

import android.os.Parcel;
import android.os.Parcelable;
import android.support.v4.os.ParcelableCompatCreatorCallbacks;

/**
 * Creator dispatcher when ClassLoaderCreator interface is not available
 * 
 */
class ParcelableAdapterCreator<T> implements Parcelable.Creator<T> {
	final ParcelableCompatCreatorCallbacks<T> callbacks;

	public ParcelableAdapterCreator(ParcelableCompatCreatorCallbacks<T> callbacks) {
		this.callbacks = callbacks;
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public T createFromParcel(Parcel in) {
		// This path has no ClassLoader form, so the callbacks always get null.
		return callbacks.createFromParcel(in, null);
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public T[] newArray(int size) {
		return callbacks.newArray(size);
	}
}
