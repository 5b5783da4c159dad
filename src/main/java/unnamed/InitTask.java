/*
 * Starts a sign-up: sends the order as sign_init and maps the JSON reply into a PayInfo, which
 * goes to onPayInfo. Subclasses override that hook; the base ignores it.
 */
package unnamed;

import android.content.Context;

import org.json.JSONObject;

/**
 * Starts a sign-up at the gateway: sends the order and gets the card's bank and the fields to ask for.
 */
public abstract class InitTask extends GatewayTask {

	InitTask(Context context, PayOrder order, String progressText) {
		super(context, "sign_init", order, progressText);
	}

	@Override
	public void onSuccess(JSONObject reply) {
		PayInfo info = new PayInfo();
		// optString gives an empty string for a missing key, so absent fields arrive as empty
		// strings, never null.
		info.bankCode = reply.optString("bank_code");
		info.bankName = reply.optString("bank_name");
		info.cardType = reply.optString("card_type");
		info.fieldFlags = reply.optString("field_flags");
		info.helpContact = reply.optString("help_contact");
		putAll(reply.optJSONObject("id_types"), info.bankMap);
		onPayInfo(info);
	}

	public void onPayInfo(PayInfo info) {
	}
}
