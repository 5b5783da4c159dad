package unnamed;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.support.v4.app.NavUtils;
import android.util.Log;

/**
 * Up navigation from the manifest's android.support.PARENT_ACTIVITY meta-data.
 */
class NavigationImplBase {

	public Intent getParentActivityIntent(Activity activity) {
		String parentName = NavUtils.getParentActivityName(activity);
		if (parentName == null) {
			return null;
		}
		ComponentName target = new ComponentName(activity, parentName);
		try {
			// A parent that has no parent itself is the task's root: it is started as a main activity.
			return NavUtils.getParentActivityName(activity, target) == null ? Intent.makeMainActivity(target)
					: new Intent().setComponent(target);
		} catch (PackageManager.NameNotFoundException e) {
			Log.e("NavigationImplBase", "getParentActivityIntent: bad parentActivityName '" + parentName + "' in manifest");
			return null;
		}
	}

	/**
	 * A task that was started by another app's action (not MAIN) is built anew on the way up.
	 */
	public boolean shouldRecreateTask(Activity activity, Intent intent) {
		String action = activity.getIntent().getAction();
		return action != null && !action.equals(Intent.ACTION_MAIN);
	}

	public void navigateUpTo(Activity activity, Intent intent) {
		intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		activity.startActivity(intent);
		activity.finish();
	}

	public String getParentActivityName(Context context, ActivityInfo info) {
		if (info.metaData == null) {
			return null;
		}
		String parentActivity = info.metaData.getString(NavUtils.PARENT_ACTIVITY);
		if (parentActivity != null && parentActivity.charAt(0) == '.') {
			parentActivity = context.getPackageName() + parentActivity;
		}
		return parentActivity;
	}
}
