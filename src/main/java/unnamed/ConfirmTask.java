package unnamed;

import android.content.Context;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Checks the SMS code that SendSmsTask had sent. Arguments: the card's phone, its last four digits,
 * the code.
 */
public abstract class ConfirmTask extends GatewayTask {

	ConfirmTask(Context context, PayContext payContext, String progressText) {
		super(context, "sms_verify", payContext.getOrder(), progressText);
	}

	@Override
	void putFields(JSONObject request, String[] params) throws JSONException {
		request.put("bind_mob", params[0]);
		request.put("card_tail", params[1]);
		request.put("verify_code", params[2]);
	}
}
