/*
 * Builds one pay request from the execute arguments and the card's details, then routes the reply
 * to one of four outcomes: a sent SMS code, an extra add_pay_para step, a final result or an
 * error. Subclasses implement five callbacks, one for each outcome plus a message path.
 */
package unnamed;

import android.content.Context;

import com.zenbevio.secure.model.BankCard;
import com.zenbevio.secure.model.PayResult;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Pays with a card, or asks for its SMS code. Arguments: the trade, the agreement number (else the
 * card's), the SMS code ("" asks for one), the pay state.
 */
public abstract class AbstractPayTask extends GatewayTask {
	PayContext payContext;
	final BankCard card;

	AbstractPayTask(Context context, PayContext payContext, BankCard card, String progressText) {
		this(context, payContext, card, progressText, true);
	}

	AbstractPayTask(Context context, PayContext payContext, BankCard card, String progressText, boolean showProgress) {
		// A null progress text is how the no-dialog path reaches GatewayTask.
		super(context, "pay", payContext.getOrder(), showProgress ? progressText : null);
		this.payContext = payContext;
		this.card = card;
	}

	/** Without a loading dialog. */
	AbstractPayTask(Context context, PayContext payContext, BankCard card, int index) {
		this(context, payContext, card, null, false);
	}

	@Override
	void putFields(JSONObject request, String[] params) throws JSONException {
		request.put("trade_no", params[0]);
		// isEmpty trims, so an empty or blank agreement argument falls back to the card's noAgree.
		request.put("no_agree", AppUtils.isEmpty(params[1]) ? card.noAgree : params[1]);
		request.put("verify_code", params[2]);
		request.put("pay_state", params[3]);
		request.put("card_no", card.cardNo);
		request.put("bind_mob", card.bindMob);
		request.put("acct_name", card.acctName);
		request.put("id_no", card.idNo);
		request.put("cvv2", card.cvv2);
		request.put("validate", card.expireDate);
	}

	/** need_sms "1": the code was sent; add_pay_para: one more step; else the payment's result. */
	@Override
	public void onSuccess(JSONObject reply) {
		// The SMS check comes first, so a reply carrying both need_sms "1" and an add_pay_para
		// goes to onStart.
		if ("1".equals(reply.optString("need_sms"))) {
			onStart();
		} else if (!AppUtils.isEmpty(reply.optString("add_pay_para"))) {
			onResponse(reply);
		} else {
			// Any other successful reply, whatever its ret_code, becomes the PayResult passed to
			// onPayResult.
			onPayResult(new PayResult(reply.toString()));
		}
	}

	/** 9999 (no answer) only tells; other codes are a failed payment. */
	@Override
	public void onError(JSONObject reply, String code, String message) {
		// On 9999 only the message reaches the subclass; any other code passes the whole reply,
		// wrapped, together with the code.
		if ("9999".equals(code)) {
			onError(message);
		} else {
			onFailure(new PayResult(reply.toString()), code);
		}
	}

	/** The SMS code was sent. */
	public abstract void onStart();

	/** The payment ended with this result. */
	public abstract void onPayResult(PayResult result);

	/** The payment failed with this code. */
	public abstract void onFailure(PayResult result, String code);

	/** A message for the user. */
	public abstract void onError(String message);

	/** The gateway asks for the add_pay_para step. */
	public abstract void onResponse(JSONObject reply);
}
