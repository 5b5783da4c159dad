package unnamed;

import android.text.Editable;

/**
 * Watches the CVV field. Three characters move focus to expiry, and every change re-checks the
 * next button.
 */
class ExpiryWatcher2 extends TextWatcherAdapter {
	final BankCardInputFragment owner;

    ExpiryWatcher2(BankCardInputFragment owner) {
        this.owner = owner;
    }

	@Override
	public void afterTextChanged(Editable s) {
				if (s.length() == 3)
                    owner.focusView(owner.expiryView);
                owner.uiHandler.obtainMessage(1).sendToTarget();
	}

}
