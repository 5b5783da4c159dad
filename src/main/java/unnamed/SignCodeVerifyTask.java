/*
 * Abstract, so callers supply the result handling; the constructor names the call signcode_verify
 * with the payment's order and one argument, sign_code.
 */
package unnamed;

import android.content.Context;

/**
 * Checks a drawn sign code (the lock pattern's key) with the gateway; a wrong one is shown by
 * GatewayTask's error handling. Argument: the key.
 */
public abstract class SignCodeVerifyTask extends GatewayTask {

	SignCodeVerifyTask(Context context, PayContext payContext, String progressText) {
		super(context, "signcode_verify", payContext.getOrder(), progressText, "sign_code");
	}
}
