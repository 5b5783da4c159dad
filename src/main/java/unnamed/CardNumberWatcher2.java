package unnamed;

import android.text.Editable;
import android.view.inputmethod.InputMethodManager;

/**
 * When the expiry text changes, focus moves to the card number and the soft keyboard is shown.
 */
class CardNumberWatcher2 extends TextWatcherAdapter {
	final BankCardInputFragment owner;

    CardNumberWatcher2(BankCardInputFragment owner) {
        this.owner = owner;
    }

	@Override
	public void afterTextChanged(Editable s) {
                owner.focusView(owner.cardNumberEdit);
                ((InputMethodManager) owner.activity
                        .getSystemService(android.content.Context.INPUT_METHOD_SERVICE))
                        .showSoftInput(owner.cardNumberEdit, 0);
	}
}
