/*
 * Moves focus to the phone field and opens its keyboard after any expiry change.
 */
package unnamed;

import android.text.Editable;
import android.view.inputmethod.InputMethodManager;

/**
 * When the expiry text changes, focus moves to the phone number and the soft keyboard is shown.
 */
class ExpiryTextWatcher extends TextWatcherAdapter {
	final BankCardInputFragment owner;

    ExpiryTextWatcher(BankCardInputFragment owner) {
        this.owner = owner;
    }

	@Override
	public void afterTextChanged(Editable s) {
                // Runs on every change, including one that clears the field.
                owner.focusView(owner.phoneEdit);
                ((InputMethodManager) owner.activity
                        .getSystemService(android.content.Context.INPUT_METHOD_SERVICE))
                        .showSoftInput(owner.phoneEdit, 0);
	}
}
