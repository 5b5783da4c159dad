/*
 * A GatewayTask for card_sign that writes its five execute arguments itself instead of using field
 * names. It adds the typed card's details when a BankItem is given. Failures go through onFailure,
 * which picks between help icons and shown-then-onError, so subclasses only implement onError()
 * and onNeedHelp.
 */
package unnamed;

import android.content.Context;

import com.zenbevio.secure.model.BankItem;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Signs a card up for the order's user: without an SMS code it asks the gateway to send one, with
 * the code it signs. Arguments: the SMS code ("" asks for one), the phone, the expiry as YYMM, the
 * CVV2, the user number. The card is the order's, or the BankItem's where the user typed it.
 */
public abstract class CardSignTask extends GatewayTask {
	/** where the signed card's result goes */
	PayContext resultHandler;
	private final BankItem bankItem;

	CardSignTask(Context context, PayContext payContext, String progressText, BankItem bankItem) {
		// No field names are given, so the base putFields would write nothing; the override below
		// does all the fields.
		super(context, "card_sign", payContext.getOrder(), progressText);
		this.resultHandler = payContext;
		this.bankItem = bankItem;
	}

	CardSignTask(Context context, PayContext payContext, String progressText) {
		this(context, payContext, progressText, null);
	}

	@Override
	void putFields(JSONObject request, String[] params) throws JSONException {
		// execute must get at least five arguments, in the order of the class comment, or this
		// throws.
		request.put("verify_code", params[0]);
		request.put("bind_mob", params[1]);
		request.put("validate", params[2]);
		request.put("cvv2", params[3]);
		request.put("oid_userno", params[4]);
		// Null when built with the three-argument constructor, so only the five fields are sent.
		if (bankItem != null) {
			request.put("card_no", bankItem.cardNo).put("acct_name", bankItem.acctName).put("id_no", bankItem.idNo)
					.put("id_type", bankItem.idType);
		}
	}

	@Override
	public void onError(JSONObject reply, String code, String message) {
		// Every gateway error takes the binary_help route below.
		onFailure(reply, code, message);
	}

	/** A binary_help with a '1' asks for the help icons; else the message is shown, then onError. */
	public void onFailure(JSONObject reply, String code, String message) {
		// A missing binary_help gives "", so indexOf is -1 and the message path runs. For example,
		// "01" asks for help.
		if (reply.optString("binary_help").indexOf('1') >= 0) {
			onNeedHelp(reply);
		} else {
			// super is needed: this.onError would come back to onFailure and loop.
			super.onError(reply, code, message);
			onError();
		}
	}

	/** After a failure was shown. */
	public abstract void onError();

	/** The help icons that binary_help asks for. */
	public abstract void onNeedHelp(JSONObject reply);
}
