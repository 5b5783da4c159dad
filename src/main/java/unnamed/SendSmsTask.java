/*
 * Only a constructor: GatewayTask gets the call sms_send, the payment's order and the argument
 * names bind_mob, card_tail and sms_type, in that order.
 */
package unnamed;

import android.content.Context;

/**
 * Has the gateway send an SMS code to a card's phone, without a loading dialog. Arguments: the
 * phone, the card's last four digits, what the code is for ("find_signs": resetting the sign code).
 */
public class SendSmsTask extends GatewayTask {

	SendSmsTask(Context context, PayContext payContext, int index) {
		super(context, "sms_send", payContext.getOrder(), null, "bind_mob", "card_tail", "sms_type");
	}
}
