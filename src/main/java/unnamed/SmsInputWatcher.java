/*
 * After each edit of the SMS field, posts message 2 so that UiHandler checks the SMS button again
 * on its looper, not inside the text change.
 */
package unnamed;

import android.text.Editable;

class SmsInputWatcher extends TextWatcherAdapter {
	final BankCardInputFragment owner;

    SmsInputWatcher(BankCardInputFragment owner) {
        this.owner = owner;
    }

	@Override
	public void afterTextChanged(Editable s) {
				owner.uiHandler.obtainMessage(2).sendToTarget();
	}
}
