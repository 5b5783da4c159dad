package unnamed;

import android.text.Editable;
import android.view.inputmethod.InputMethodManager;

/**
 * When the expiry text changes, focus moves to the card number and the soft keyboard is toggled.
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
                        .toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
	}
}
