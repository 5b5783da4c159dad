/*
 * After any edit, posts message 1 to the fragment's UI handler instead of updating the form
 * directly.
 */
package unnamed;

import android.text.Editable;

class FieldUpdateWatcher extends TextWatcherAdapter {
	final NewCardPayFragment owner;

	FieldUpdateWatcher(NewCardPayFragment owner) {
		this.owner = owner;
    }

    @Override
    public void afterTextChanged(Editable s) {
		this.owner.uiHandler.obtainMessage(1).sendToTarget();
    }

}
