/*
 * Up navigation for API 16 and later, built on NavigationImplBase. Each method first tries the
 * platform call in NavigationJellyBean. The parent-name and parent-intent lookups drop back to the
 * base's NavUtils and meta-data handling when that call gives null.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;

/**
 * Up navigation from API 16: the platform's calls (NavigationJellyBean), with NavigationImplBase's
 * manifest meta-data where the platform names no parent.
 */
class NavigationImplJellyBean extends NavigationImplBase {

	/**
	 * Tries the JellyBean lookup first and falls back to the base class only when that returns
	 * null.
	 */
	@Override
	public String getParentActivityName(Context context, ActivityInfo info) {
		String result = NavigationJellyBean.getParentActivityName(info);
		if (result == null) {
			return super.getParentActivityName(context, info);
		}
		return result;
	}

	/**
	 * Delegated directly, with no fallback to the base class.
	 */
	@Override
	public boolean shouldRecreateTask(Activity activity, Intent intent) {
		return NavigationJellyBean.shouldRecreateTask(activity, intent);
	}

	@Override
	public void navigateUpTo(Activity activity, Intent intent) {
		NavigationJellyBean.navigateUpTo(activity, intent);
	}

	/**
	 * Base-class intent, used only when the JellyBean lookup yields null.
	 */
	Intent getDefaultIntent(Activity activity) {
		// super is named explicitly so the base NavUtils lookup runs; calling this class's
		// override instead would loop back through getDefaultIntent.
		return super.getParentActivityIntent(activity);
	}

	@Override
	public Intent getParentActivityIntent(Activity activity) {
		Intent intent = NavigationJellyBean.getParentActivityIntent(activity);
		if (intent == null) {
			intent = getDefaultIntent(activity);
		}
		return intent;
	}
}
