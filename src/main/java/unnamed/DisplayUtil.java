/*
 * Returns the context's display system service as a plain Object.
 */
package unnamed;

import android.content.Context;

public final class DisplayUtil {

	public static Object getDisplayService(Context context) {

        return context.getSystemService(Context.DISPLAY_SERVICE);

	}
}
