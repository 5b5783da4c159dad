/*
 * ActivityCallback that ignores the activity and id and returns the target as given.
 */
package unnamed;

import android.app.Activity;

public class DefaultActivityCallback implements ActivityCallback {

	@Override
	public Object resolve(Object target, Activity activity, int id) {
		return target;
	}
}
