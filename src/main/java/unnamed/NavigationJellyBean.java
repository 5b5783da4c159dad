/*
 * Thin static wrappers over the Up-navigation methods that Activity gained in API 16 and over
 * ActivityInfo.parentActivityName. They must run only on API 16 or later, where those members
 * exist.
 */
package unnamed;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;

/**
 * Up navigation through the platform's own calls (API 16): android:parentActivityName.
 */
final class NavigationJellyBean {

	static Intent getParentActivityIntent(Activity activity) {
		return activity.getParentActivityIntent();
	}

	static boolean shouldRecreateTask(Activity activity, Intent intent) {
		return activity.shouldUpRecreateTask(intent);
	}

	static void navigateUpTo(Activity activity, Intent intent) {
		activity.navigateUpTo(intent);
	}

	static String getParentActivityName(ActivityInfo info) {
		return info.parentActivityName;
	}
}
