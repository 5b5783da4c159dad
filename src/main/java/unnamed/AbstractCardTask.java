/*
 * Runs a card_bin gateway request with the typed prefix and query flag. The reply becomes a
 * BankItem passed to onBankItem, or onCardInvalid is called when no bank code comes back.
 * Subclasses implement both callbacks and may override onFinished, which runs after every reply.
 */
package unnamed;

import android.content.Context;

import com.zenbevio.secure.model.BankItem;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Asks the gateway which bank a card number's first digits (its BIN) belong to.
 * Arguments: the first digits, the query flag.
 */
public abstract class AbstractCardTask extends GatewayTask {
	PayContext payContext;
	/** the first digits asked for */
	String cardPrefix;

	AbstractCardTask(Context context, PayContext payContext, String progressText) {
		super(context, "card_bin", payContext.getOrder(), progressText);
		this.payContext = payContext;
	}

	/** Without a loading dialog. */
	AbstractCardTask(Context context, PayContext payContext, int index) {
		this(context, payContext, (String) null);
	}

	@Override
	void putFields(JSONObject request, String[] params) throws JSONException {
		// The prefix is kept so onBankItem can report which digits the answer belongs to.
		cardPrefix = params[0];
		request.put("card_no", cardPrefix);
		request.put("query_flag", params[1]);
	}

	@Override
	public void onSuccess(JSONObject reply) {
		// optString returns "" for a missing key, so a reply without bank_code counts as an
		// invalid card.
		if (AppUtils.isEmpty(reply.optString("bank_code"))) {
			onCardInvalid();
			return;
		}
		BankItem item = new BankItem();
		item.bankCode = reply.optString("bank_code");
		item.bankName = reply.optString("bank_name");
		item.cardType = reply.optString("card_type");
		item.fieldFlags = reply.optString("field_flags");
		putAll(reply.optJSONObject("id_types"), item.idTypes);
		// card_length is passed on as text, and is "" when absent.
		onBankItem(item, cardPrefix, reply.optString("card_length"));
	}

	/** After the reply was handled, whatever it was. */
	@Override
	protected void onPostExecute(JSONObject reply) {
		super.onPostExecute(reply);
		onFinished(reply);
	}

	protected void onFinished(JSONObject reply) {
	}

	/** The bank of the card; prefix is the digits asked for, cardLength the length its cards have. */
	public abstract void onBankItem(BankItem item, String prefix, String cardLength);

	/** No bank has this card number. */
	public abstract void onCardInvalid();
}
