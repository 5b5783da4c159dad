/*
 * Cleans up the ID number as it is typed and, at 18 characters with the field focused, moves focus
 * to the next field that is shown. Every change ends by posting message 1.
 */
package unnamed;

import android.text.Editable;
import android.view.View;

class IdCardInputWatcher extends TextWatcherAdapter {
    final BankCardFragment fragment;

    IdCardInputWatcher(BankCardFragment bankCardFragment) {
        this.fragment = bankCardFragment;
    }

    @Override
    public void afterTextChanged(Editable s) {
        // Text and cursor are captured before any setText below, so every check here works on the
        // text as it was typed.
        FormattedText formattedText = new FormattedText(s.toString(), this.fragment.idNumberInput.getSelectionStart());
        // A lowercase x is dropped while the number is shorter than 18 characters. The cursor goes
        // to the end of the shortened text. Each setText here calls this watcher again.
        if (formattedText.text.contains("x") && formattedText.text.length() < 18) {
            this.fragment.idNumberInput.setText(formattedText.text.replaceAll("x", ""));
            this.fragment.idNumberInput.setSelection(this.fragment.idNumberInput.length());
        }
        // At exactly 18 characters an uppercase X becomes lowercase, and the cursor goes back
        // where it was.
        if (formattedText.text.contains("X") && formattedText.text.length() == 18) {
            this.fragment.idNumberInput.setText(formattedText.text.replace("X", "x"));
            this.fragment.idNumberInput.setSelection(formattedText.cursor);
        }
        // Focus goes to expiry when its row shows and flag 6 is clear. Otherwise it goes to phone,
        // unless the cvv2 row shows without flag 6, which sends it to cvv.
        if (this.fragment.idNumberInput.isFocused() && formattedText.text.length() == 18) {
            if (this.fragment.expiryRow.getVisibility() == View.VISIBLE && !this.fragment.isFlagSet(6)) {
                this.fragment.requestFocusOn(this.fragment.expiryDate);
            } else if (this.fragment.cvv2Row.getVisibility() != View.VISIBLE || this.fragment.isFlagSet(6)) {
                this.fragment.requestFocusOn(this.fragment.phoneInput);
            } else {
                this.fragment.requestFocusOn(this.fragment.cvvInput);
            }
        }
        this.fragment.uiHandler.obtainMessage(1).sendToTarget();
    }
}
