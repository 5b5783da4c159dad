/*
 * Abstract, so callers supply the result handling; the constructor names the call signcode_save
 * with the payment's order and the arguments sign_code, then id_no.
 */
package unnamed;

import android.content.Context;

/**
 * Saves the user's sign code (the lock pattern's key) at the gateway. Arguments: the key, the ID
 * number's tail that the reset checked (a code already set is replaced only after that reset).
 */
public abstract class SignTask extends GatewayTask {

	SignTask(Context context, PayContext payContext, String progressText) {
		super(context, "signcode_save", payContext.getOrder(), progressText, "sign_code", "id_no");
	}
}
