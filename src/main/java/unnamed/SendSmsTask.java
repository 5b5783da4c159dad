package unnamed;

import android.content.Context;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Has the gateway send an SMS code to a card's phone, without a loading dialog. Arguments: the
 * phone, the card's last four digits, what the code is for ("find_signs": resetting the sign code).
 */
public class SendSmsTask extends GatewayTask {

	SendSmsTask(Context context, PayContext payContext, int index) {
		super(context, "sms_send", payContext.getOrder(), null);
	}

	@Override
	void putFields(JSONObject request, String[] params) throws JSONException {
		request.put("bind_mob", params[0]);
		request.put("card_tail", params[1]);
		request.put("sms_type", params[2]);
	}
}
