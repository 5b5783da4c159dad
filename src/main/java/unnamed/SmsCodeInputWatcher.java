/*
 * After every edit of the SMS code field, posts message 2 to the owning fragment's UI handler, but
 * only while the field holds text.
 */
package unnamed;

import android.text.Editable;

class SmsCodeInputWatcher extends TextWatcherAdapter {

    final NewCardPayFragment owner;

    SmsCodeInputWatcher(NewCardPayFragment fragment) {
        owner = fragment;
    }

    @Override
    public void afterTextChanged(Editable editable) {
        // Clearing the code sends no update, so the SMS button keeps its last state.
        if (owner.smsCodeInput.length() > 0) {
            owner.uiHandler.obtainMessage(2).sendToTarget();
        }
    }
}
