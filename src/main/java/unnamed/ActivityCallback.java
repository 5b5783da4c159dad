/*
 * Callback that turns a target object, an activity and a process id into a result.
 */
package unnamed;

import android.app.Activity;

public interface ActivityCallback {
	Object resolve(Object target, Activity activity, int pid);
}
