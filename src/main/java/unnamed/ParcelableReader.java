package unnamed;

import android.support.v4.os.ParcelableCompatCreatorCallbacks;

/**
 * Reads one T from a Parcel with an optional ClassLoader, and makes T arrays: the support library's
 * creator callbacks, which the creators in ParcelableCreators dispatch to.
 */
public interface ParcelableReader<T> extends ParcelableCompatCreatorCallbacks<T> {
}
