package unnamed;

import com.zenbevio.secure.model.BankCard;

import java.util.List;

/**
 * Rules about the user's bound cards.
 */
public class BankCardUtils {

	/** Whether one of the cards can pay now: its status is "0". */
	public static boolean hasPayableCards(BankConfig config, List<BankCard> cards) {
		for (BankCard card : cards) {
			if ("0".equals(card.status)) {
				return true;
			}
		}
		return false;
	}
}
