/*
 * Forwards a bank chosen in a selection list to the owning fragment's showBankItem, passing 2 as
 * the second argument.
 */
package unnamed;

import com.zenbevio.secure.model.BankItem;

/**
 * bank select listener
 *
 */
class BankSelectListener implements BankItemCallback {
	final NewCardPayFragment owner;

	BankSelectListener(NewCardPayFragment owner) {
		this.owner = owner;
    }

    @Override
    public void onBankSelected(BankItem selected) {
		this.owner.showBankItem(selected, 2);
    }

}
