package unnamed;

import android.content.Context;
import android.text.Editable;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

class SoftKeyboardToggleWatcher extends TextWatcherAdapter {
    final BankCardFragment fragment;

    SoftKeyboardToggleWatcher(BankCardFragment bankCardFragment) {
        this.fragment = bankCardFragment;
    }

    /**
     * Any change moves focus on: to the SMS field when cvv2Row is visible and flag 6 is set,
     * otherwise to cvv when visible, otherwise to phone. It then shows the soft keyboard for it.
     */
    @Override
    public void afterTextChanged(Editable s) {
        if (this.fragment.cvv2Row.getVisibility() == View.VISIBLE && this.fragment.isFlagSet(6)) {
            this.fragment.requestFocusOn(this.fragment.smsInput);
        } else if (this.fragment.cvv2Row.getVisibility() == View.VISIBLE) {
            this.fragment.requestFocusOn(this.fragment.cvvInput);
        } else {
            this.fragment.requestFocusOn(this.fragment.phoneInput);
        }
        ((InputMethodManager) this.fragment.activity.getSystemService(Context.INPUT_METHOD_SERVICE)).showSoftInput(this.fragment.activity.getCurrentFocus(), 0);
    }
}
