/*
 * Drops every intent but the last and launches that one alone, in a new task.
 */
package unnamed;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;

/**
 * Before API 11 only the top intent can be pending, in a new task.
 */
class TaskStackBuilderImplBase implements TaskStackBuilderImpl {

	@Override
	public PendingIntent getPendingIntent(Context context, Intent[] intents, int requestCode, int flags) {
		// The copy takes the flag and leaves the caller's array untouched. An empty array throws
		// ArrayIndexOutOfBoundsException here.
		Intent topIntent = new Intent(intents[intents.length - 1]);
		topIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		return PendingIntent.getActivity(context, requestCode, topIntent, flags);
	}
}
