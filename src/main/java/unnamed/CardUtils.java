/*
 * Static lookups that the new-card form uses for field flags and the card-type tip.
 */
package unnamed;

import android.content.Context;

import com.zenbevio.secure.model.BankItem;

/**
 * What the new-card form shows for a bank and for the order.
 */
public class CardUtils {

	/**
	 * The form fields a bank asks for: the flags of its BIN answer, else (a bank picked from the
	 * list) those the pay config holds for its code and card type.
	 */
	public static String getFeatureFlags(BankConfig config, BankItem bank) {
		// Flags from the BIN answer win. Otherwise the key is bankCode followed by cardType, so
		// code "X" with type "0" looks up "X0". A missing key gives null.
		return !AppUtils.isEmpty(bank.fieldFlags) ? bank.fieldFlags : config.bankFieldFlags.get(bank.bankCode + bank.cardType);
	}

	/** The cards the order takes ("0" debit, "1" credit, else both), as the support link names them. */
	public static String getCardTip(Context context, String supportCardType) {
		// A null or other value falls through to ANY_CARD.
		if ("0".equals(supportCardType)) {
			return Strings.debitLabel;
		}
		return "1".equals(supportCardType) ? Strings.creditLabel : Strings.ANY_CARD;
	}
}
