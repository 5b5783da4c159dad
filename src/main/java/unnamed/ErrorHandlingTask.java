package unnamed;

import android.content.Context;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Checks a drawn sign code (the lock pattern's key) with the gateway; a wrong one is shown by
 * GatewayTask's error handling. Argument: the key.
 */
public abstract class ErrorHandlingTask extends GatewayTask {

	ErrorHandlingTask(Context context, PayContext payContext, String progressText) {
		super(context, "signcode_verify", payContext.getOrder(), progressText);
	}

	@Override
	void putFields(JSONObject request, String[] params) throws JSONException {
		request.put("sign_code", params[0]);
	}
}
