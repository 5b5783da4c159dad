/*
 * Sends pay_init through GatewayTask and, on success, turns the reply into a BankConfig that it
 * passes to onBankConfig, an empty hook for subclasses to override. Every read uses an opt*
 * method, so a missing string becomes empty and a missing array adds nothing.
 */
package unnamed;

import android.content.Context;

import com.zenbevio.secure.model.BankCard;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Starts a payment at the gateway: sends the order and gets the bank config (bound cards, pay
 * type, default card, trade number, token, banks).
 */
public abstract class PayInitTask extends GatewayTask {

	PayInitTask(Context context, PayOrder order, String progressText) {
		super(context, "pay_init", order, progressText);
	}

	@Override
	public void onSuccess(JSONObject reply) {
		BankConfig config = new BankConfig();
		// Reply keys differ from the field names: trade_no is stored as payParam and default_agree
		// as defaultCardNo.
		config.payType = reply.optString("pay_type");
		config.payParam = reply.optString("trade_no");
		config.token = reply.optString("token");
		config.defaultCardNo = reply.optString("default_agree");
		JSONArray cards = reply.optJSONArray("cards");
		// Checking for null in the loop condition covers a reply that has no cards array.
		for (int i = 0; cards != null && i < cards.length(); i++) {
			config.cards.add(card(cards.optJSONObject(i)));
		}
		putAll(reply.optJSONObject("bank_fields"), config.bankFieldFlags);
		JSONArray banks = reply.optJSONArray("banks");
		for (int i = 0; banks != null && i < banks.length(); i++) {
			// Codes and names are added in pairs, so index i of bankCodes and of bankNames is the
			// same bank.
			config.bankCodes.add(banks.optJSONObject(i).optString("bank_code"));
			config.bankNames.add(banks.optJSONObject(i).optString("bank_name"));
		}
		onBankConfig(config);
	}

	static BankCard card(JSONObject json) {
		BankCard card = new BankCard();
		card.noAgree = json.optString("no_agree");
		card.cardId = json.optString("card_id");
		card.cardNo = json.optString("card_no");
		card.cardType = json.optString("card_type");
		card.bankCode = json.optString("bank_code");
		card.bankName = json.optString("bank_name");
		card.phone = json.optString("bind_mob");
		// phone and bindMob both hold the bind_mob value.
		card.bindMob = card.phone;
		card.status = json.optString("status");
		return card;
	}

	/**
	 * Called once per successful reply, after the config is complete; it does nothing unless
	 * overridden.
	 */
	public void onBankConfig(BankConfig config) {
	}
}
