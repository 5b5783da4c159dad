/*
 * Gateway task fixed to the id_check operation: it passes that name, the pay context's order, the
 * progress text and the key id_tail to GatewayTask.
 */
package unnamed;

import android.content.Context;

/**
 * Checks the last four characters of the user's ID number (x for X) with the gateway, the first
 * step of resetting a sign code. Argument: the four characters.
 */
public abstract class IdCheckTask extends GatewayTask {

	IdCheckTask(Context context, PayContext payContext, String progressText) {
		super(context, "id_check", payContext.getOrder(), progressText, "id_tail");
	}
}
