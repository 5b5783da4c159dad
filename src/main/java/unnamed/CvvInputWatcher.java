/*
 * Watches the bank-card fragment's CVV field. At three characters it moves to the date picker or
 * the phone, and every change posts message 1.
 */
package unnamed;

import android.text.Editable;

class CvvInputWatcher extends TextWatcherAdapter {
    final BankCardFragment fragment;

    CvvInputWatcher(BankCardFragment bankCardFragment) {
        this.fragment = bankCardFragment;
    }

    @Override
    public void afterTextChanged(Editable s) {
        // Focus leaves the field only at exactly three characters. Other lengths only post the
        // refresh below.
        if (s.length() == 3) {
            if (this.fragment.isFlagSet(6)) {
                this.fragment.showDatePicker();
            } else {
                this.fragment.requestFocusOn(this.fragment.phoneInput);
            }
        }
        // Runs after any focus move and on every length, so a shortened CVV also refreshes the
        // button state.
        this.fragment.uiHandler.obtainMessage(1).sendToTarget();
    }
}
