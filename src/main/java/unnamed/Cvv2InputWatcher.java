/*
 * Watches the new-card form's CVV2 field. At three characters it moves on to the next input, and
 * every change posts a refresh.
 */
package unnamed;

import android.text.Editable;

class Cvv2InputWatcher extends TextWatcherAdapter {
	final NewCardPayFragment owner;

	Cvv2InputWatcher(NewCardPayFragment owner) {
		this.owner = owner;
    }

    @Override
    public void afterTextChanged(Editable s) {
		// Acts only at exactly three characters. Flag 6 opens the date picker instead of moving to
		// mobile.
		if (s.length() == 3) {
			if (this.owner.isFlagSet(6)) {
				// focus to date picker
				this.owner.showDatePicker();
            } else {
				this.owner.focusView(this.owner.mobileInput);
            }
        }
		// Posted on every change, whatever the length, so a deletion also refreshes.
		this.owner.uiHandler.obtainMessage(1).sendToTarget();
    }
}
