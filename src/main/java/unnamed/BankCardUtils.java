/*
 * Static checks over BankCard and BankConfig that the card dialogs share. A card is payable only
 * when both isDisabled and isUnavailable are false, and hasPayableCards applies that same test
 * across a list. The other checks are separate status and agreement tests on a single card.
 */
package unnamed;

import com.zenbevio.secure.model.BankCard;

import java.util.List;

/**
 * Rules about the user's bound cards.
 */
public class BankCardUtils {

	/** Whether one of the cards can pay now: neither disabled nor unavailable. */
	public static boolean hasPayableCards(BankConfig config, List<BankCard> cards) {
		// Stops at the first payable card; an empty list gives false.
		for (BankCard card : cards) {
			if (!isDisabled(card) && !isUnavailable(config, card)) {
				return true;
			}
		}
		return false;
	}

	/** Whether the gateway has switched the card off: status "1". */
	public static boolean isDisabled(BankCard card) {
		return "1".equals(card.status);
	}

	/** Whether the trade does not take the card's bank (when the gateway names the banks it takes). */
	public static boolean isUnavailable(BankConfig config, BankCard card) {
		// An empty bankCodes list means every bank is taken. With codes ["A","B"], a card of bank
		// "C" is unavailable and a card of "A" is not.
		return !config.bankCodes.isEmpty() && !config.bankCodes.contains(card.bankCode);
	}

	/** Whether the card is bound to the user: it has an agreement number. */
	public static boolean isBound(BankCard card) {
		return !AppUtils.isEmpty(card.noAgree);
	}

	/** Whether the card is the one the payment works with now. */
	public static boolean isCurrentCard(BankConfig config, BankCard card) {
		// A null config or no current card gives false. Cards are matched by agreement number, not
		// by object identity.
		return config != null && config.currentCard != null && config.currentCard.noAgree.equals(card.noAgree);
	}

	/** Whether the card is taken first (as PayCardDialog picks): its status is "0". */
	public static boolean isPriorityCard(BankCard card) {
		return "0".equals(card.status);
	}
}
