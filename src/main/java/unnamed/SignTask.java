package unnamed;

import android.content.Context;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Saves the user's sign code (the lock pattern's key) at the gateway. Arguments: the key, the ID
 * number's tail that the reset checked (a code already set is replaced only after that reset).
 */
public abstract class SignTask extends GatewayTask {

	SignTask(Context context, PayContext payContext, String progressText) {
		super(context, "signcode_save", payContext.getOrder(), progressText);
	}

	@Override
	void putFields(JSONObject request, String[] params) throws JSONException {
		request.put("sign_code", params[0]);
		request.put("id_no", params[1]);
	}
}
