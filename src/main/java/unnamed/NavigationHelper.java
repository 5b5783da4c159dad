package unnamed;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.support.v4.app.NavUtils;

/**
 * Parent intents from the manifest, through the support library's NavUtils.
 */
final class NavigationHelper {

	static Intent getParentActivityIntent(Activity activity) {
		return NavUtils.getParentActivityIntent(activity);
	}

	static Intent getParentActivityIntent(Context context, ComponentName name) throws PackageManager.NameNotFoundException {
		return NavUtils.getParentActivityIntent(context, name);
	}
}
