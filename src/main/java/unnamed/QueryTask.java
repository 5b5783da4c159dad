package unnamed;

import android.content.Context;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Asks the gateway to remove (unbind) one of the user's bound cards.
 * Arguments: the card's agreement number, "1" when the card is bound.
 */
public abstract class QueryTask extends GatewayTask {

	QueryTask(Context context, PayContext payContext, String progressText) {
		super(context, "card_unbind", payContext.getOrder(), progressText);
	}

	@Override
	void putFields(JSONObject request, String[] params) throws JSONException {
		request.put("no_agree", params[0]);
		request.put("flag_bind", params[1]);
	}
}
