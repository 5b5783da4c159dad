package unnamed;

import android.os.Build;
import android.os.Parcelable;

/**
 * Helper for Parcelable creation
 * 
 */
public class ParcelableCreators {

	public static <T> Parcelable.Creator<T> createCreator(ParcelableReader<T> reader) {
		// From API 13 the creator also accepts a ClassLoader. Before that, the reader gets null.
		if (Build.VERSION.SDK_INT >= 13) {
			return ParcelableCompat.createCreator(reader);
		}
		return new ParcelableAdapterCreator<>(reader);
	}

}
