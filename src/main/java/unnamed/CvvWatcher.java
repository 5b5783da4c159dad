/*
 * Makes the CVV field advance focus at three characters and post a button re-check on each edit.
 */
package unnamed;

import android.text.Editable;

/**
 * Watches the CVV field. Three characters move focus to expiry, and every change re-checks the
 * next button.
 */
class CvvWatcher extends TextWatcherAdapter {
	final BankCardInputFragment owner;

    CvvWatcher(BankCardInputFragment owner) {
        this.owner = owner;
    }

	@Override
	public void afterTextChanged(Editable s) {
				if (s.length() == 3)
                    owner.focusView(owner.expiryView);
                // Runs on every edit, after any focus move.
                owner.uiHandler.obtainMessage(1).sendToTarget();
	}

}
