/*
 * Callback contract for pages that receive a started activity's result intent.
 */
package unnamed;

import android.content.Intent;

public interface ActivityResultListener {

	public abstract void onActivityResult(int requestCode, int resultCode, Intent data);

}
