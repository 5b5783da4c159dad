/*
 * The sms_verify request, whose three execute arguments map in order onto the base class's default
 * putFields.
 */
package unnamed;

import android.content.Context;

/**
 * Checks the SMS code that SendSmsTask had sent. Arguments: the card's phone, its last four digits,
 * the code.
 */
public abstract class ConfirmTask extends GatewayTask {

	ConfirmTask(Context context, PayContext payContext, String progressText) {
		// The field names must stay in the argument order: phone, last four digits, code.
		super(context, "sms_verify", payContext.getOrder(), progressText, "bind_mob", "card_tail", "verify_code");
	}
}
