package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Creator dispatcher when ClassLoaderCreator interface is not available
 * 
 */
class ParcelableAdapterCreator<T> implements Parcelable.Creator<T> {
	final ParcelableReader<T> reader;

	public ParcelableAdapterCreator(ParcelableReader<T> reader) {
		this.reader = reader;
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public T createFromParcel(Parcel in) {
		// This path has no ClassLoader form, so the reader always gets null.
		return reader.createFromParcel(in, null);
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public T[] newArray(int size) {
		return reader.newArray(size);
	}
}
