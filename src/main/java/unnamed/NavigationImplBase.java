/*
 * Up navigation for platforms before API 16, delegating to the support library's NavUtils.
 * NavigationImplJellyBean extends it and falls back to these lookups.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.support.v4.app.NavUtils;

/**
 * Up navigation from the manifest's android.support.PARENT_ACTIVITY meta-data.
 */
class NavigationImplBase {

	public Intent getParentActivityIntent(Activity activity) {
		return NavUtils.getParentActivityIntent(activity);
	}

	public boolean shouldRecreateTask(Activity activity, Intent intent) {
		return NavUtils.shouldUpRecreateTask(activity, intent);
	}

	public void navigateUpTo(Activity activity, Intent intent) {
		NavUtils.navigateUpTo(activity, intent);
	}

	public String getParentActivityName(Context context, ActivityInfo info) {
		// Without meta-data the activity has no parent here, so null is returned.
		if (info.metaData == null) {
			return null;
		}
		String parentActivity = info.metaData.getString(NavUtils.PARENT_ACTIVITY);
		// A leading dot marks a name relative to the package, so .ui.Main in package a.b becomes
		// a.b.ui.Main.
		if (parentActivity != null && parentActivity.charAt(0) == '.') {
			parentActivity = context.getPackageName() + parentActivity;
		}
		return parentActivity;
	}
}
