package unnamed;

import android.content.Context;
import android.text.Editable;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

/**
 * keyboard state watcher<br/>
 * moves focus to the next field and shows the soft keyboard for it after each change
 *
 */
class KeyboardToggleWatcher extends TextWatcherAdapter {
	final NewCardPayFragment owner;

	KeyboardToggleWatcher(NewCardPayFragment owner) {
		this.owner = owner;
    }

    @Override
    public void afterTextChanged(Editable s) {
		// With flag 6 set, focus goes to the SMS code field instead of cvv2.
		if (this.owner.cvv2Row.getVisibility() == View.VISIBLE && this.owner.isFlagSet(6)) {
			this.owner.focusView(this.owner.smsCodeInput);
		} else if (this.owner.cvv2Row.getVisibility() == View.VISIBLE) {
			this.owner.focusView(this.owner.cvv2Input);
		} else {
			this.owner.focusView(this.owner.mobileInput);
        }

		InputMethodManager imm = (InputMethodManager) this.owner.activity.getSystemService(Context.INPUT_METHOD_SERVICE);
		// Shows rather than toggles, so a keyboard already shown stays for the focused field.
		imm.showSoftInput(this.owner.activity.getCurrentFocus(), 0);
    }
}
