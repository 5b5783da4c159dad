package unnamed;

import android.support.v4.content.Loader;

/**
 * D must match the Loader's type argument.
 */
public interface OnLoadCompleteListener<D> {

	/**
	 * Called when the load is complete.
	 * 
	 * @param loader
	 *            the loader that completed the load
	 * @param data
	 *            the result of the load
	 */
	public void onLoadComplete(Loader<D> loader, D data);
}
