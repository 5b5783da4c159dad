/*
 * A per-API-level way to turn a root-first array of intents into one PendingIntent.
 */
package unnamed;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;

/**
 * Makes the PendingIntent of a TaskStackBuilder's intents, root first.
 */
interface TaskStackBuilderImpl {

	PendingIntent getPendingIntent(Context context, Intent[] intents, int requestCode, int flags);
}
