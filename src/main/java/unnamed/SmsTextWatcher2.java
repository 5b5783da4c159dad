package unnamed;

import android.text.Editable;

class SmsTextWatcher2 extends TextWatcherAdapter {

    final BankCardFragment2 owner;

    SmsTextWatcher2(BankCardFragment2 theBankCardFragment2) {
        owner = theBankCardFragment2;
    }

    @Override
    public void afterTextChanged(Editable editable) {
        // Clearing the code sends no update, so the SMS button keeps its last state.
        if (owner.smsCodeInput.length() > 0) {
            owner.uiHandler.obtainMessage(2).sendToTarget();
        }
    }
}
