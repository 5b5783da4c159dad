/*
 * Passes the whole array to PendingIntent.getActivities, so the activities below the top one are
 * rebuilt when the intent fires.
 */
package unnamed;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;

/**
 * From API 11 the whole stack is pending.
 */
class TaskStackBuilderImplHoneycomb implements TaskStackBuilderImpl {

	@Override
	public PendingIntent getPendingIntent(Context context, Intent[] intents, int requestCode, int flags) {
		return PendingIntent.getActivities(context, requestCode, intents, flags);
	}
}
