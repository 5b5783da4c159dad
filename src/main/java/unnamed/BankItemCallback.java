/*
 * Callback that receives the BankItem built from the row tapped.
 */
package unnamed;

import com.zenbevio.secure.model.BankItem;

/**
 * Takes the bank picked in BankListDialog.
 */
public interface BankItemCallback {
	void onBankSelected(BankItem bank);
}
