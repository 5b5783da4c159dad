/*
 * Callback that receives the outcome of BankPickerDialog.
 */
package unnamed;

import com.zenbevio.secure.model.BankCard;

/**
 * Told what was chosen in BankPickerDialog: a bound card, or paying with a new card.
 */
public interface CardPickCallback {
	void openPayMain();

	void onCardPicked(BankCard card);
}
