package unnamed;

import android.os.Build;
import android.os.Parcelable;
import android.support.v4.os.ParcelableCompatCreatorCallbacks;

/**
 * Helper for Parcelable creation
 * 
 */
public class ParcelableCreators {

	public static <T> Parcelable.Creator<T> createCreator(ParcelableCompatCreatorCallbacks<T> callbacks) {
		// From API 13 the creator also accepts a ClassLoader. Before that, the callbacks get null.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB_MR2) {
			return ParcelableCompat.createCreator(callbacks);
		}
		return new ParcelableAdapterCreator<>(callbacks);
	}

}
